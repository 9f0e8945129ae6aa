package ads;

/** One column of a query result: its position in the cursor, its name and its Cursor type code. */
public final class ColumnInfo {
    public final int index;
    public final String name;
    public final int type;

    public ColumnInfo(int index, String name, int type) {
        this.index = index;
        this.name = name;
        this.type = type;
    }
}

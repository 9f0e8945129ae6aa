package config;

/** A shared configuration of one kind (the number its creator picks, e.g. 4 or 5). */
public final class Config {
    public final int kind;

    public Config(int kind) {
        this.kind = kind;
    }
}

package serializers;

/** The one mapper of response streams, reached through {@link #INSTANCE}. */
public final class ResponseStreamMapper {
    public static final ResponseStreamMapper INSTANCE = new ResponseStreamMapper();

    private ResponseStreamMapper() {
    }
}

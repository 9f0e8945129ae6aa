package ads;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The date format of the ad messages' timestamps. */
public final class AdDateFormat {
    /** ISO 8601 with milliseconds and zone offset, e.g. 2024-03-07T09:15:00.000+0100. */
    public static final SimpleDateFormat timestampFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    private AdDateFormat() {
    }
}

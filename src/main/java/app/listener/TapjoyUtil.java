package app.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Observable;

/** Request-parameter helpers of the offer-wall SDK's connect calls. */
public final class TapjoyUtil {
    private TapjoyUtil() {
    }

    /** Puts [value] under [key]; an empty or null value is left out. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void putParam(@NonNull Map params, @NonNull String key, @Nullable String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }

    /** The parameters as "key=value" pairs joined by "&", the values URL-encoded when [encode]. */
    @NonNull
    public static String toQueryString(@NonNull Map<?, ?> params, boolean encode) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            String value = String.valueOf(entry.getValue());
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported.
                }
            }
            query.append(entry.getKey()).append('=').append(value);
        }
        return query.toString();
    }

    /** Hears the SDK's events (such as app.chatbot.network.ConnectEvent), each as the argument. */
    public static final EventObservable events = new EventObservable();

    /** Tells {@link #events}' observers of [event]. */
    public static void postEvent(@NonNull Object event) {
        events.post(event);
    }

    /** The bytes as lower-case hex, two digits each. */
    @NonNull
    public static String toHexString(@NonNull byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    /** An Observable whose every post reaches its observers. */
    public static final class EventObservable extends Observable {
        void post(Object event) {
            setChanged();
            notifyObservers(event);
        }
    }
}

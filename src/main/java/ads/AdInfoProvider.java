/*
 * Runs one HTTP request described by a message and reports the outcome to the handler. run opens
 * the message's "url" with 30-second timeouts and writes the UTF-8 "content" as a POST body only
 * for "WebServices.post". It then records the status, the named response headers and the body
 * text. An IO or runtime failure leaves success false, and the handler is still called afterwards
 * with whatever was collected.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web request of the ad controller, run on its executor: the message names the "url" and, for
 * "WebServices.post", the "content" and its "content_type". When it ends, [handler] gets this
 * request (with {@link #success}, {@link #statusCode} and {@link #responseText}), the message, and
 * the response headers.
 */
public class AdInfoProvider implements Runnable {
    @NonNull
    public final AdEventLogger message;
    @NonNull
    public final AdHandler handler;
    public boolean success;
    public int statusCode;
    @NonNull
    public String responseText = "";

    public AdInfoProvider(@NonNull AdEventLogger message, @NonNull AdHandler handler) {
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<Object, Object> headers = new HashMap<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(message.params.getString("url")).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if ("WebServices.post".equals(message.type)) {
                byte[] body = message.params.getString("content").getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", message.params.getString("content_type"));
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // For a plain GET, this call is what sends the request.
            statusCode = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line comes back under a null key, so it is left out of the headers.
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue());
                }
            }
            // A status of 400 or more has its body in the error stream, which may be null; read
            // then gives "".
            responseText = read(statusCode < 400 ? connection.getInputStream() : connection.getErrorStream());
            // Only 2xx counts: a 204 succeeds, but a 304 does not, although its body is still
            // read.
            success = statusCode >= 200 && statusCode < 300;
        } catch (IOException | RuntimeException e) {
            // statusCode keeps any value read before the failure, e.g. when reading the body
            // fails.
            success = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // This call sits after the finally block, so the handler hears of failures too, once the
        // connection is closed.
        handler.handle(this, message, headers);
    }

    @NonNull
    private static String read(@Nullable InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }
}

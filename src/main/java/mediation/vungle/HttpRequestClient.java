package mediation.vungle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The plain HTTP requests of the ad networks' connect calls. */
public final class HttpRequestClient {

    /** A request's status code (0 when it failed) and body (null when there was none). */
    public static final class Response {
        public final int code;
        @Nullable
        public final String body;

        public Response(int code, @Nullable String body) {
            this.code = code;
            this.body = body;
        }
    }

    /**
     * Sends [query] to [url]: method 0 as a GET (the query appended), any other as a POST of
     * [body] (or of the query when there is no body), with [headers]. A failed request gives code 0.
     */
    @NonNull
    public static Response request(int method, @NonNull String url, @Nullable String query,
                                   @Nullable Map<String, String> headers, @Nullable String body) {
        HttpURLConnection connection = null;
        try {
            String target = method == 0 && query != null && !query.isEmpty() ? url + query : url;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (method != 0) {
                String content = body != null ? body : query != null ? query : "";
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return new Response(code, null);
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = stream.read(buffer)) >= 0) {
                    bytes.write(buffer, 0, read);
                }
                return new Response(code, bytes.toString("UTF-8"));
            }
        } catch (IOException | RuntimeException e) {
            return new Response(0, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

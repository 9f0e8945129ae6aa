/*
 * Builds the JSON user-profile payload, maps small integer codes to FieldType values, runs a
 * throttled session flush, hands out a shared main-thread Handler, and parses status/message/data
 * responses. buildPayload writes mostly through PayloadWriter. For the push and tags arrays it
 * writes straight into the underlying JsonWriter, pushing and popping that writer's scope list by
 * hand and appending the brackets itself. parseResponse passes the data value to parseData, which
 * subclasses can override. The static fields are shared across the process, and getMainHandler
 * fills mainHandler on first use.
 */
package analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import json.JsonWriter;
import parser.ParserDefaults;

public abstract class ApiHelper {
    public static ExecutorService executor;
    /**
     * Tracker that flushSession acts on; while it is null, flushSession does nothing.
     */
    public static CategoryViewHolder sessionTracker;
    public static Handler mainHandler;

    /**
     * Both null and "" come back as null; any other string is returned unchanged.
     */
    public static final String emptyToNull(String value) {
        return value != null && value.length() != 0 ? value : null;
    }

    /**
     * Each key is written only when its source field is non-null, so missing data leaves the key
     * out instead of writing null. user.receipts and user.labels are read with size() and must not
     * be null. The session and purchase objects are always written, even when all their fields are
     * null.
     */
    public static final String buildPayload(ErrorLevel user, TrackingEvent event) {
        PayloadWriter payload = new PayloadWriter();
        payload.beginObject();
        if (user.timestamp != null) {
            payload.name("installed");
            payload.value(user.timestamp);
        }

        String referrer = user.name;
        if (referrer != null) {
            payload.name("referrer");
            payload.stringValue(referrer);
        }

        // The idfa comes from user.source. Only when that is null and the event's instanceId
        // equals ConsentState.defaultInstanceId is AppState.sdkToken used instead, and then the
        // opt-out flag comes from AppState.loggingEnabled rather than user.fatal.
        String idfa = user.source;
        if (idfa != null) {
            payload.name("idfa");
            payload.stringValue(idfa);
            Boolean idfaOptOut = user.fatal;
            if (idfaOptOut != null && idfaOptOut) {
                payload.name("idfa_optout");
                payload.numberValue(1L);
            }
        } else if (event != null) {
            String instanceId = event.instanceId;
            if (instanceId != null && ConsentState.defaultInstanceId.equals(instanceId)) {
                String sdkToken = AppState.sdkToken;
                if (sdkToken != null) {
                    payload.name("idfa");
                    payload.stringValue(sdkToken);
                    if (AppState.loggingEnabled) {
                        payload.name("idfa_optout");
                        payload.numberValue(1L);
                    }
                }
            }
        }

        // Counts are clamped to at least 1: 0 and -3 both become 1, while 5 stays 5.
        Integer fq7 = user.errorCount;
        if (fq7 != null) {
            payload.name("fq7");
            payload.numberValue(Math.max(fq7.intValue(), 1));
        }

        Integer fq30 = user.severity;
        if (fq30 != null) {
            payload.name("fq30");
            payload.numberValue(Math.max(fq30.intValue(), 1));
        }

        // Only receipts with a non-null extra give their id; if none qualify, the push key is not
        // written at all.
        List pushes = user.receipts;
        int size = pushes.size();
        JsonScope nonEmptyArray = JsonScope.NONEMPTY_ARRAY;
        JsonScope emptyArray = JsonScope.EMPTY_ARRAY;
        JsonWriter writer = payload.writer;
        if (size > 0) {
            ArrayList ids = new ArrayList<>(pushes.size());
            for (Receipt entry : (List<Receipt>) pushes) {
                if (entry.extra != null) {
                    ids.add(entry.id);
                }
            }

            if (!ids.isEmpty()) {
                payload.name("push");
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // The array is opened directly on the JsonWriter: beforeValue prepares the
                    // slot after the name, EMPTY_ARRAY is pushed onto its scope list and "[" is
                    // written, so the stringValue calls below land inside the brackets.
                    writer.beforeValue(true);
                } catch (IOException e) {
                    Log2.propagate(e);
                    throw null;
                }

                Writer out = (StringWriter) writer.out;
                ArrayList scopes = (ArrayList) writer.scopes;
                try {
                    scopes.add(emptyArray);
                    out.write("[");
                } catch (IOException e) {
                    Log2.propagate(e);
                    throw null;
                }

                for (String id : (ArrayList<String>) ids) {
                    payload.stringValue(id);
                }

                try {
                    // Closing needs an array scope on top of the list; any other scope throws
                    // IllegalStateException before anything is popped.
                    JsonScope top = (JsonScope) scopes.get(scopes.size() - 1);
                    if (top != nonEmptyArray && top != emptyArray) {
                        throw new IllegalStateException("Nesting problem: " + scopes);
                    }
                    scopes.remove(scopes.size() - 1);
                    out.write("]");
                } catch (IOException e) {
                    Log2.propagate(e);
                    throw null;
                }
            }
        }

        // The session and purchase values go in their own nested objects, so their shared key
        // names such as total_count and last_at don't clash.
        payload.name("session");
        payload.beginObject();
        Integer sessionTotalCount = user.retries;
        if (sessionTotalCount != null) {
            payload.name("total_count");
            payload.value(sessionTotalCount);
        }

        Long sessionTotalLength = user.sentTime;
        if (sessionTotalLength != null) {
            payload.name("total_length");
            payload.value(sessionTotalLength);
        }

        Long sessionLastAt = user.recordedTime;
        if (sessionLastAt != null) {
            payload.name("last_at");
            payload.value(sessionLastAt);
        }

        Long sessionStartAt = user.lastSeen;
        if (sessionStartAt != null) {
            payload.name("start_at");
            payload.value(sessionStartAt);
        }

        Long sessionLastLength = user.durationMs;
        if (sessionLastLength != null) {
            payload.name("last_length");
            payload.value(sessionLastLength);
        }

        payload.endObject();
        payload.name("purchase");
        payload.beginObject();
        String currency = user.message;
        if (currency != null) {
            payload.name("currency");
            payload.stringValue(currency);
        }

        Integer purchaseTotalCount = user.codeId;
        if (purchaseTotalCount != null) {
            payload.name("total_count");
            payload.value(purchaseTotalCount);
        }

        Double purchaseTotalPrice = user.ratio;
        if (purchaseTotalPrice != null) {
            payload.name("total_price");
            payload.value(purchaseTotalPrice);
        }

        Long purchaseLastAt = user.startTime;
        if (purchaseLastAt != null) {
            payload.name("last_at");
            payload.value(purchaseLastAt);
        }

        Double purchaseLastPrice = user.threshold;
        if (purchaseLastPrice != null) {
            payload.name("last_price");
            payload.value(purchaseLastPrice);
        }

        payload.endObject();
        String userId = user.stackTrace;
        if (userId != null) {
            payload.name("user_id");
            payload.stringValue(userId);
        }

        Integer userLevel = user.line;
        if (userLevel != null) {
            payload.name("user_level");
            payload.value(userLevel);
        }

        Integer friendCount = user.column;
        if (friendCount != null) {
            payload.name("friend_count");
            payload.value(friendCount);
        }

        String uv1 = user.file;
        if (uv1 != null) {
            payload.name("uv1");
            payload.stringValue(uv1);
        }

        String uv2 = user.method;
        if (uv2 != null) {
            payload.name("uv2");
            payload.stringValue(uv2);
        }

        String uv3 = user.thread;
        if (uv3 != null) {
            payload.name("uv3");
            payload.stringValue(uv3);
        }

        String uv4 = user.process;
        if (uv4 != null) {
            payload.name("uv4");
            payload.stringValue(uv4);
        }

        String uv5 = user.device;
        if (uv5 != null) {
            payload.name("uv5");
            payload.stringValue(uv5);
        }

        // Tags use the same hand-built array steps as push, but every element of user.labels is
        // written through writer.value with no filtering; an empty list writes no tags key.
        List tags = user.labels;
        tagsBlock: {
            if (tags.size() > 0) {
                payload.name("tags");
                try {
                    if (tags == null) {
                        writer.beforeValue(false);
                        ((StringWriter) writer.out).write("null");
                        break tagsBlock;
                    }
                    writer.beforeValue(true);
                } catch (IOException e) {
                    Log2.propagate(e);
                    throw null;
                }

                Writer out = (StringWriter) writer.out;
                ArrayList scopes = (ArrayList) writer.scopes;
                try {
                    scopes.add(emptyArray);
                    out.write("[");
                    Iterator iterator = tags.iterator();
                    while (iterator.hasNext()) {
                        writer.value(iterator.next());
                    }
                    JsonScope top = (JsonScope) scopes.get(scopes.size() - 1);
                    if (top != nonEmptyArray && top != emptyArray) {
                        throw new IllegalStateException("Nesting problem: " + scopes);
                    }
                    scopes.remove(scopes.size() - 1);
                    out.write("]");
                } catch (IOException e) {
                    Log2.propagate(e);
                    throw null;
                }
            }
        }

        // Boolean.TRUE.equals treats a null handled as false, so push_optout appears only for an
        // explicit true.
        if (Boolean.TRUE.equals(user.handled)) {
            payload.name("push_optout");
            payload.numberValue(1L);
        }

        payload.endObject();
        return payload.toString();
    }

    /**
     * Only codes 1 to 4 yield a type; 0 throws a NullPointerException and any other value an
     * AssertionError.
     */
    public static final FieldType fromCode(int code) {
        if (code == 0) {
            throw null;
        }

        FieldType type;
        switch(code) {
        case 1:
            type = FieldType.UINT64;
            break;
        case 2:
            type = FieldType.FIXED64;
            break;
        case 3:
            type = FieldType.MESSAGE;
            break;
        case 4:
            type = FieldType.SINT32;
            break;
        default:
            throw new AssertionError();
        }

        return type;
    }

    /**
     * While tracker.flushed is true, nothing happens.
     */
    public static void flushSession() {
        CategoryViewHolder tracker = sessionTracker;
        if (tracker != null) {
            check: {
                if (!tracker.flushed) {
                    Throttle throttle = tracker.throttle;
                    Objects.requireNonNull(throttle);
                    try {
                        // The flush is skipped when the last run falls within the interval. With
                        // lastRun 1,000 and interval 500, elapsed 1,400 skips (400 ≤ 500) and
                        // 1,600 flushes (600 > 500). A NullPointerException while reading these
                        // times is treated as not throttled.
                        if (SystemClock.elapsedRealtime() - throttle.lastRun <= throttle.interval) {
                            break check;
                        }
                    } catch (NullPointerException e) {
                        // go on with the flush
                    }
                    FlushQueue queue = tracker.flushQueue;
                    if (queue.isPending()) {
                        FlushTask task;
                        // The task is created under the queue's monitor and only when activeTask
                        // is null, so a second caller cannot start a duplicate; the task is
                        // started after the monitor is released.
                        synchronized (queue) {
                            if (queue.activeTask == null) {
                                task = queue.createTask();
                                queue.activeTask = task;
                            } else {
                                task = null;
                            }
                        }
                        if (task != null) {
                            task.start();
                        }
                    }
                }
            }
            // Set even when the throttle skipped the flush, so a throttled call also blocks later
            // attempts while the flag stays true.
            tracker.flushed = true;
        }

    }

    /**
     * Static synchronized, so concurrent first calls create one Handler on the main looper, shared
     * by every caller.
     */
    public static final synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    /**
     * status, message and data may arrive in any order; unknown fields are skipped and a repeated
     * field keeps its last value. A missing status stays 0, so anything but 200 throws
     * InvalidDataException with the message, which may be null. data is parsed even on failure and
     * then dropped. The reader is closed whether parsing succeeds or throws.
     */
    public Object parseResponse(URI baseUri, InputStream stream) throws IOException {
        // Fills the shared parser options only when nothing has set them yet.
        if (ParserDefaults.options == null) {
            ParserDefaults.options = JsonReader2.defaultOptions;
        }

        InputStreamReader insr = new InputStreamReader(stream, Charset.forName("UTF-8"));
        JsonReader2 reader = new JsonReader2(insr);
        if (reader.attributes == null) {
            reader.attributes = new HashMap<>();
        }

        // Stored in the reader's attributes so parseData overrides can read the base URI while
        // parsing.
        reader.attributes.put("BASE_URI", baseUri);

        try {
            int status = 0;
            String message = null;
            Object data = null;
            reader.expect(3);

            while(reader.hasNext()) {
                String name = reader.nextName();
                if ("status".equals(name)) {
                    status = reader.nextInt();
                } else if ("message".equals(name)) {
                    message = reader.nextString();
                } else if ("data".equals(name)) {
                    data = this.parseData(reader);
                } else {
                    reader.skipValue();
                }
            }

            reader.expect(4);
            if (status != 200) {
                throw new InvalidDataException(message);
            } else {
                return data;
            }
        } finally {
            reader.close();
        }
    }

    /**
     * The base version consumes the data value without building anything, which keeps the reader
     * positioned for the next field, and returns null.
     */
    public Object parseData(JsonReader2 reader) throws MalformedURLException {
        reader.skipValue();
        return null;
    }

    /**
     * LinkedHashMap keeps insertion order, so sdk_ver, api_key and, when debug is on, debug come
     * out in that order; sdk_ver is the SDK version with "/Android" appended.
     */
    public LinkedHashMap defaultParams() {
        LinkedHashMap params = new LinkedHashMap();
        AdConfig config = AdConfig.instance;
        params.put("sdk_ver", config.sdkVersion + "/Android");
        params.put("api_key", config.apiKey);
        if (AnalyticsGate.debugEnabled) {
            params.put("debug", Boolean.TRUE);
        }

        return params;
    }
}

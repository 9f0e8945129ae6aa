/*
 * Routes an incoming message to one of nine behaviours, chosen by the integer fixed when the
 * handler is built. Some branches build an EventParams reply and send it straight back through the
 * message. Other branches hand work to AdUtils for posting or executor submission, store a static
 * print level, or schedule a task on the EventLogger. Branch 2 matches the payload's request_type
 * against the loaded schemas and inserts the payload as a database row. Any id without its own
 * case submits a task and calls Disabler.disable() if submission fails.
 */
package ads;

import android.content.ContentValues;

import app.dispatch2.BoolToStringFormatter;
import app.listener.MultiTypeHolder;
import tasks.DelayedTask;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;

public final class SendMessageCoroutine implements MessageHandler {
    /**
     * Set once in the constructor and read on every handle call; values 0 through 8 have their own
     * branches, and any other value falls to default.
     */
    public final int commandId;

    public SendMessageCoroutine(int type) {
        this.commandId = type;
    }

    @Override
    public final void handle(AdEventLogger message) {
        switch (commandId) {
            case 0:
                EventParams data = new EventParams();
                com.facebook.applinks.b_2.l(data, "success", true);
                // The reply always reports success as true; nothing about the request is checked
                // first.
                message.sendResponse(data).send();
                break;
            case 1:
                // The message goes to a DelayedCallbackTask built with 0 and posted through
                // AdUtils; the default branch builds the same task with 1 but submits it to the
                // executor.
                AdUtils.post(new DelayedCallbackTask(message, 0));
                break;
            case 2:
                EventLogger eventLogger = EventLogger.getInstance();
                // Nothing is done when schemas are not loaded, the request is null or the payload
                // is missing, and this branch never sends a reply.
                if (((EventSchemas) eventLogger.schemas) != null) {
                    EventParams params = message.request;
                    if (params != null) {
                        String requestType;
                        EventParams eventData = params.getObject("payload");
                        if (eventData != null) {
                            requestType = eventData.getString("request_type");
                            EventSchemas schemas = (EventSchemas) eventLogger.schemas;
                            EventSchema schema = null;
                            // Picks the first schema listing the request type in either of its type lists
                            if (!requestType.isEmpty()) {
                                // The labelled break leaves both loops at the first match, so
                                // earlier schemas win. For example, schema A listing "x" as
                                // secondary beats schema B listing "x" as primary when A comes
                                // first.
                                search:
                                for (EventSchema candidate : (ArrayList<EventSchema>) schemas.types) {
                                    for (String candidateType : candidate.primaryTypes) {
                                        if (requestType.equals(candidateType)) {
                                            schema = candidate;
                                            break search;
                                        }
                                    }
                                    for (String candidateType : candidate.secondaryTypes) {
                                        if (requestType.equals(candidateType)) {
                                            schema = candidate;
                                            break search;
                                        }
                                    }
                                }
                            }
                            if (schema != null) {
                                try {
                                    ContentValues contentValues = EventLogger.toContentValues(eventData, schema);
                                    EventDatabase.getInstance().insert(schema.table, contentValues);
                                    // Runs only after insert has returned without throwing, using
                                    // the same converted values.
                                    EventDatabase.getInstance().afterInsert(schema, contentValues);
                                    // The pending flag is cleared only after a successful insert.
                                    eventLogger.pending = false;
                                    break;
                                } catch (NumberFormatException | NullPointerException e) {
                                    RuntimeException error = e;
                                    error.printStackTrace();
                                    BoolToStringFormatter.log(0,
                                            1,
                                            "Error parsing event:" + requestType + " " + eventData.toString() + "Schema version: " + ((EventSchemas) eventLogger.schemas).version + " " + " e: " + error.toString(),
                                            true);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                // Writes a static field, so every later reader of the default level sees it; no
                // reply is sent.
                CacheController.defaultPrintLevel = message.request.getInt("level");
                break;
            case 4:
                EventParams data2 = new EventParams();
                data = message.request;
                String dataString = data.getString("data");
                ThreadPoolExecutor executor = AdUtils.executor;
                CRC32 crc = new CRC32();
                int length = dataString.length();
                for (int index = 0; index < length; index++) {
                    crc.update(dataString.charAt(index));
                }
                // getValue ranges from 0 to 2^32-1, and the cast keeps the low 32 bits, so
                // 0xFFFFFFFF is sent as -1.
                com.facebook.applinks.b_2.k((int) crc.getValue(), data2, "crc32");
                message.sendResponse(data2).send();
                break;
            case 5:
                EventParams data3 = new EventParams();
                com.facebook.applinks.b_2.h(data3, "sha1", AdUtils.sha1(message.request.getString("data")));
                message.sendResponse(data3).send();
                break;
            case 6:
                int i = message.request.getInt("number");
                EventParams data4 = new EventParams();
                executor = AdUtils.executor;
                MultiTypeHolder holder = new MultiTypeHolder(3);
                // The count is saved in n because i is reused as the loop index; a zero or
                // negative count yields an empty holder.
                int n = i;
                for (i = 0; i < n; i++) {
                    holder.addString(AdUtils.createKey());
                }
                com.facebook.applinks.b_2.i(data4, "uuids", holder);
                message.sendResponse(data4).send();
                break;
            case 7:
                // Schedules the task with -1L and sends no reply.
                EventLogger.getInstance().schedule(new DelayedTask(2), -1L);
                break;
            case 8:
                data = message.request;
                String type = data.getString("type");
                String watermarkJson = data.getString("message");
                // The request's type and message are passed into a posted ControllerTask; no reply
                // is sent.
                ControllerTask cb = new ControllerTask(type, false, watermarkJson, 13);
                AdUtils.post(cb);
                break;
            default:
                // When submit reports failure, the error is logged and Disabler.disable() is
                // called.
                if (!AdUtils.submit(AdUtils.executor, new DelayedCallbackTask(message, 1))) {
                    com.facebook.appevents.m_2.d().n().p(0, 0, "Error retrieving device info, disabling AdColony.", true);
                    Disabler.disable();
                }
                break;
        }
    }
}

/*
 * Copies a log entry from an AdEventLogger payload into CacheController.enqueueLog, reading the
 * "module" int and "message" string from the payload every time. The level code given at
 * construction only chooses the numeric second argument and the boolean flag that go with them.
 */
package ads;

public final class LogForwarder implements MessageHandler {
    /**
     * Codes pair up: 1 and 2 pass 3, 3 and 4 pass 2, 5 and 6 pass 1, and 0 and any other value
     * pass 0. Within each of the first three pairs the even code sets the flag true, so level 4
     * yields enqueueLog(module, 2, message, true).
     */
    public final int level;
    public final CacheController logger;

    public LogForwarder(CacheController logger, int level) {
        this.level = level;
        this.logger = logger;
    }

    @Override
    public final void handle(AdEventLogger msg) {
        switch (this.level) {
            case 0: {
                int module = msg.payload.getInt("module");
                String message = msg.payload.getString("message");
                this.logger.enqueueLog(module, 0, message, true);
                return;
            }
            case 1: {
                int module = msg.payload.getInt("module");
                String message = msg.payload.getString("message");
                this.logger.enqueueLog(module, 3, message, false);
                return;
            }
            case 2: {
                int module = msg.payload.getInt("module");
                String message = msg.payload.getString("message");
                this.logger.enqueueLog(module, 3, message, true);
                return;
            }
            case 3: {
                int module = msg.payload.getInt("module");
                String message = msg.payload.getString("message");
                this.logger.enqueueLog(module, 2, message, false);
                return;
            }
            case 4: {
                int module = msg.payload.getInt("module");
                String message = msg.payload.getString("message");
                this.logger.enqueueLog(module, 2, message, true);
                return;
            }
            case 5: {
                int module = msg.payload.getInt("module");
                String message = msg.payload.getString("message");
                this.logger.enqueueLog(module, 1, message, false);
                return;
            }
            case 6: {
                int module = msg.payload.getInt("module");
                String message = msg.payload.getString("message");
                this.logger.enqueueLog(module, 1, message, true);
                return;
            }
            // Values outside 0 to 6, negatives included, land here and send 0 with false, whereas
            // level 0 sends 0 with true.
            default: {
                int module = msg.payload.getInt("module");
                String message = msg.payload.getString("message");
                this.logger.enqueueLog(module, 0, message, false);
                return;
            }
        }
    }
}

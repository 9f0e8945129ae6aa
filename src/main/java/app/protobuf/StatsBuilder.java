/*
 * Builder that sets the average and target doubles on its StatsMessage instance; the setters
 * return void, so calls cannot be chained.
 */
package app.protobuf;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StatsBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setAverage(double value) {
        // copyOnWrite runs before each change so the default instance the builder started from is
        // not modified.
        copyOnWrite();
        StatsMessage.setAverage((StatsMessage) this.instance, value);
    }

    public final void setTarget(double value) {
        copyOnWrite();
        StatsMessage.setTarget((StatsMessage) this.instance, value);
    }

    public StatsBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

package app.protobuf;

import com.google.protobuf.d2_2;
import com.google.protobuf.h4_2;
import com.google.protobuf.v1_2;

public final class StatsBuilder extends v1_2 implements h4_2 {
    public final void setAverage(double value) {
        // Copy first so the change never alters a message instance that is already shared.
        copyOnWrite();
        StatsMessage.setAverage((StatsMessage) this.instance, value);
    }

    public final void setTarget(double value) {
        copyOnWrite();
        StatsMessage.setTarget((StatsMessage) this.instance, value);
    }

    public StatsBuilder(d2_2 defaultInstance) {
        super(defaultInstance);
    }
}

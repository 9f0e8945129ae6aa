package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A batch of the app's Graph requests ({@link b0_2}), sent together by {@link c0_2}. */
public class d0_2 extends GraphRequestBatch {
    /** The steps run once the whole batch completed, in the order they were added. */
    public final List<Object> f = new ArrayList<>();

    public d0_2(Collection<? extends GraphRequest> requests) {
        super(new ArrayList<GraphRequest>(requests));
    }
}

// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): a batch of Graph API requests.
package com.facebook;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class GraphRequestBatch extends AbstractList<GraphRequest> {
    /** The batch id. */
    public final String c = UUID.randomUUID().toString();
    /** The requests, in order. */
    public final List<GraphRequest> d;

    public GraphRequestBatch(Collection<GraphRequest> requests) {
        this.d = new ArrayList<>(requests);
    }

    @Override
    public GraphRequest get(int index) {
        return d.get(index);
    }

    @Override
    public int size() {
        return d.size();
    }
}

// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): an internal task run once a list has been handed to a list
// adapter.
package com.ironsource;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public final class sv implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;
    private final Object c;

    public sv(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Kind 24: the list a is shown; scroll the layout manager c to its last item. */
    @Override
    public void run() {
        if (kind == 24) {
            List<?> list = (List<?>) a;
            RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) c;
            if (list != null && !list.isEmpty() && layoutManager != null) {
                layoutManager.scrollToPosition(list.size() - 1);
            }
        }
    }
}

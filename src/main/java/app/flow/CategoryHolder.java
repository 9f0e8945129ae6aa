package app.flow;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.collections.x0_2;

public final class CategoryHolder {
    /**
     * The LinkedHashSet collapses duplicates and keeps first-insertion order.
     */
    public final LinkedHashSet categories = CollectionsKt.b0(x0_2.e(ActionPlanAdapter.defaults, (Iterable) ItemStore.items));
    public final ArrayList pending = new ArrayList();
}

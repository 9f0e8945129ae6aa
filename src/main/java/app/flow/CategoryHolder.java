/*
 * Holds the default categories followed by the stored items, deduplicated in insertion order, plus
 * an initially empty pending list.
 */
package app.flow;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class CategoryHolder {
    public final LinkedHashSet categories = CollectionsKt.toCollection(SetsKt.plus(ActionPlanAdapter.defaults, (Iterable) ItemStore.items), new LinkedHashSet());
    public final ArrayList pending = new ArrayList();
}

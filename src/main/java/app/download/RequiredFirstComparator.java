/*
 * Orders Deliverable items so that required ones come before the rest.
 */
package app.download;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RequiredFirstComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Deliverable deliverableData = (Deliverable) obj2;
        Deliverable deliverableData2 = (Deliverable) obj;
        // Swapping the arguments reverses Boolean order. A required first item against an optional
        // one compares false to true, which is negative, so it sorts first.
        return ComparisonsKt.compareValues(deliverableData.isRequired(), deliverableData2.isRequired());
    }
}

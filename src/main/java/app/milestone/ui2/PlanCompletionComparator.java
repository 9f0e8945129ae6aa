/*
 * Compares two ActionPlan objects by whether each plan's completion date list contains the owning
 * PlanListAdapter's payload, cast to String. All four branches run the same steps, so the result
 * is the same for every sortKey.
 */
package app.milestone.ui2;

import com.brivotra.android.milestone.model.ActionPlan;

import comparison.CompareUtils;

import java.util.Comparator;
import java.util.List;

final public class PlanCompletionComparator implements Comparator {

	/**
	 * Accepted and switched on, though every branch behaves alike.
	 */
	public final int sortKey;
	public final PlanListAdapter owner;

	public  PlanCompletionComparator(PlanListAdapter owner, int sortKey) {
		this.sortKey = sortKey;
		this.owner = owner;
	}

	@Override
	public int compare(Object firstC, Object secondC) {
		switch (sortKey) {
		case 0:
			{
				// The payload is read again on each call and must be a String or null, else
				// ClassCastException; a null plan or date list throws NullPointerException.
				// Example: a payload found only in the first list compares true with false.
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates = elem1.getCplt_dates();
				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = elem2.getCplt_dates();
				return CompareUtils.compareValues(firstDates.contains((String) owner.getPayload()), secondDates.contains((String) owner.getPayload()));
			}
		case 1:
			{
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates = elem1.getCplt_dates();
				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = elem2.getCplt_dates();

				return CompareUtils.compareValues(firstDates.contains((String) owner.getPayload()), secondDates.contains((String) owner.getPayload()));
			}
		case 2:
			{
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates = elem1.getCplt_dates();
				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = elem2.getCplt_dates();
				return CompareUtils.compareValues(firstDates.contains((String) owner.getPayload()), secondDates.contains((String) owner.getPayload()));
			}
		default:
			{
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates = elem1.getCplt_dates();

				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = elem2.getCplt_dates();
				return CompareUtils.compareValues(firstDates.contains((String) owner.getPayload()), secondDates.contains((String) owner.getPayload()));
			}
		}
	}
}

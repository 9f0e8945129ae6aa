package app.milestone.ui2;

import com.brivotra.android.milestone.model.ActionPlan;

import comparison.CompareUtils;

import java.util.Comparator;
import java.util.List;

final public class ActionPlanComparator implements Comparator {

	/**
	 * Values other than 0 to 3 fall to default, which runs the key 0 steps.
	 */
	public final int sortKey;
	/**
	 * A null owner throws NullPointerException as soon as a branch asks it for the date.
	 */
	public final TodoGoalAdapter owner;

	public ActionPlanComparator(TodoGoalAdapter owner, int sortKey) {
		this.sortKey = sortKey;
		this.owner = owner;
	}

	@Override
	public int compare(Object firstC, Object secondC) {
		switch (sortKey) {
		// Maps each plan to the Boolean from ChatBotUtils.containsDate, or to null when the plan
		// or its date list is null, so missing data doesn't throw here; the parameters are reused
		// to hold these flags.
		case 0:
			{
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates =null;
				firstC = null;
				if (elem1 != null && (firstDates = elem1.getCplt_dates()) != null) {
					firstC = chatbot.ChatBotUtils.containsDate(owner.getSelectedDate(), firstDates);
				}
				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = null;
				secondC = null;
				if (elem2 != null) {
					secondDates = elem2.getCplt_dates();
					if (secondDates != null) {
						secondC = chatbot.ChatBotUtils.containsDate(owner.getSelectedDate(), secondDates);
					}
				}
				// Example: if only the first plan's list holds the selected date, this compares
				// true with false.
				return CompareUtils.compareValues((Comparable) firstC, (Comparable) secondC);
			}
		case 1:
			{
				// No null checks: a null plan or date list throws NullPointerException. The first
				// plan is tested with ChatBotUtils.containsDate, the second by looking up the
				// date's toString text in its list.
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates = elem1.getCplt_dates();
				Boolean firstb1 = chatbot.ChatBotUtils.containsDate(owner.getSelectedDate(), firstDates);
				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = elem2.getCplt_dates();
				Boolean b2 = secondDates.contains(owner.getSelectedDate().toString());
				return CompareUtils.compareValues(firstb1, b2);
			}
		case 2:
			{
				// Same steps as key 1.
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates = elem1.getCplt_dates();
				Boolean firstb1 = chatbot.ChatBotUtils.containsDate(owner.getSelectedDate(), firstDates);
				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = elem2.getCplt_dates();
				Boolean b2 = secondDates.contains(owner.getSelectedDate().toString());
				return CompareUtils.compareValues(firstb1, b2);
			}
		case 3:
			{
				// Same null-tolerant steps as key 0.
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates = null;
				firstC = null;
				if (elem1 != null && (firstDates = elem1.getCplt_dates()) != null) {
					firstC = chatbot.ChatBotUtils.containsDate(owner.getSelectedDate(), firstDates);
				}
				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = null;
				secondC = null;
				if (elem2 != null) {
					secondDates = elem2.getCplt_dates();
					if (secondDates != null) {
						secondC = chatbot.ChatBotUtils.containsDate(owner.getSelectedDate(), secondDates);
					}
				}
				return CompareUtils.compareValues((Comparable) firstC, (Comparable) secondC);
			}
		default:
			{
				ActionPlan elem1 = (ActionPlan) firstC;
				List<String> firstDates = null;
				firstC = null;
				if (elem1 != null && (firstDates = elem1.getCplt_dates()) != null) {
					firstC = chatbot.ChatBotUtils.containsDate(owner.getSelectedDate(), firstDates);
				}
				ActionPlan elem2 = (ActionPlan) secondC;
				List<String> secondDates = null;
				secondC = null;
				if (elem2 != null) {
					secondDates = elem2.getCplt_dates();
					if (secondDates != null) {
						secondC = chatbot.ChatBotUtils.containsDate(owner.getSelectedDate(), secondDates);
					}
				}
				return CompareUtils.compareValues((Comparable) firstC, (Comparable) secondC);
			}
		}
	}
}

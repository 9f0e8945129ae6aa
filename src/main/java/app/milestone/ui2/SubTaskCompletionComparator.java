/*
 * Sorts SubTask objects for ActionPlanAdapter and ActionPlanAdapter2. Both constructors read the
 * owner's selected date once, so a comparator keeps that date even if the selection later changes;
 * build a new one after a change. sortKey 0 takes a null-tolerant path, while 1, 2 and all other
 * values share a path that throws NullPointerException on a null subtask or date list.
 */
package app.milestone.ui2;

import com.brivotra.android.milestone.model.SubTask;

import comparison.CompareUtils;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

/**
 * Orders subtasks by whether their completion dates include selectedDate.
 */
final public class SubTaskCompletionComparator implements Comparator {

	/**
	 * Only 0 selects the null-tolerant branch.
	 */
	public final int sortKey;
	/** The owning adapter's selected date (ActionPlanAdapter2 or ActionPlanAdapter). */
	public final LocalDate selectedDate;

	/**
	 * The owner is read here only and is not kept.
	 */
	public SubTaskCompletionComparator(ActionPlanAdapter2 owner, int sortKey) {
		this.sortKey = sortKey;
		this.selectedDate = owner.getSelectedDate();
	}

	public SubTaskCompletionComparator(ActionPlanAdapter owner, int sortKey) {
		this.sortKey = sortKey;
		this.selectedDate = owner.getSelectedDate();
	}

	@Override
	public int compare(Object firstC, Object secondC) {
		switch (sortKey) {
		case 0:
			{
				// A null subtask or date list gives a null flag instead of throwing; otherwise the
				// flag comes from ChatBotUtils.containsDate.
				SubTask elem1 = (SubTask) firstC;
				List<String> firstDates = null;
				firstC = null;
				if (elem1 != null && (firstDates = elem1.getCplt_dates()) != null) {
					firstC = chatbot.ChatBotUtils.containsDate(selectedDate, (List) firstDates);
				}
				SubTask elem2 = (SubTask) secondC;
				List<String> secondDates = null;
				secondC = null;
				if (elem2 != null && (secondDates = elem2.getCplt_dates()) != null) {
					secondC = chatbot.ChatBotUtils.containsDate(selectedDate, (List) secondDates);
				}
				return CompareUtils.compareValues((Comparable) firstC, (Comparable) secondC);
			}
		case 1:
			{
				// The first subtask uses ChatBotUtils.containsDate, and the second looks up
				// selectedDate.toString(), the ISO yyyy-MM-dd text, in its list.
				SubTask elem1 = (SubTask) firstC;
				List<String> firstDates = elem1.getCplt_dates();
				Boolean firstb1 = chatbot.ChatBotUtils.containsDate(selectedDate, firstDates);
				SubTask elem2 = (SubTask) secondC;
				List<String> secondDates = elem2.getCplt_dates();
				Boolean b2 = secondDates.contains(selectedDate.toString());
				return CompareUtils.compareValues(firstb1, b2);
			}
		case 2:
			{
				SubTask elem1 = (SubTask) firstC;
				List<String> firstDates = elem1.getCplt_dates();
				Boolean firstb1 = chatbot.ChatBotUtils.containsDate(selectedDate, firstDates);
				SubTask elem2 = (SubTask) secondC;
				List<String> secondDates = elem2.getCplt_dates();
				Boolean b2 = secondDates.contains(selectedDate.toString());
				return CompareUtils.compareValues(firstb1, b2);
			}
		default:
			{
				// Same steps as keys 1 and 2.
				SubTask elem1 = (SubTask) firstC;
				List<String> firstDates = elem1.getCplt_dates();
				Boolean firstb1 = chatbot.ChatBotUtils.containsDate(selectedDate, firstDates);
				SubTask elem2 = (SubTask) secondC;
				List<String> secondDates = elem2.getCplt_dates();
				Boolean b2 = secondDates.contains(selectedDate.toString());
				return CompareUtils.compareValues(firstb1, b2);
			}
		}
	}
}

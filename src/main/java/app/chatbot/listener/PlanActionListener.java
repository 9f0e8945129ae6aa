/*
 * Callbacks a plan screen raises for edits to goals, categories and action plans, for loaded lists
 * and sort changes, and for refresh, reset and dismissal.
 */
package app.chatbot.listener;

import com.brivotra.android.milestone.model.ActionPlan;
import com.brivotra.android.milestone.model.Category;
import com.brivotra.android.milestone.model.Goal;

import java.util.List;

public interface PlanActionListener {

    void onGoalEdited(Goal goal, String oldName);

    void onRefresh();

    void onActionPlanAdded(ActionPlan actionPlan, Category category, String name, String details);

    /**
     * The category arrives with a former name and a color resource id.
     */
    void onCategoryEdited(Category category, String oldName, int colorResId);

    void onListLoaded(List<ActionPlan> list);

    void onReset();

    void onSortChanged(int sortType, String newOrder);

    /**
     * The plan is given by idOrName plus newName and the updated plan object.
     */
    void onActionPlanUpdated(String idOrName, String newName, ActionPlan updateActionPlan);

    void onDismiss();

}

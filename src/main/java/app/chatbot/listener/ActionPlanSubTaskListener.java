/*
 * Callbacks for action plan changes: a plan created under a parent with a category, name and
 * comment, and a subtask moved or removed within a plan.
 */
package app.chatbot.listener;

import com.brivotra.android.milestone.model.ActionPlan;
import com.brivotra.android.milestone.model.Category;
import com.brivotra.android.milestone.model.SubTask;

public interface ActionPlanSubTaskListener {

    void onActionPlanCreated(ActionPlan parent, Category category, String name, String comment);

    void onSubTaskMoved(SubTask task, int fromIndex, ActionPlan actionPlan);

    void onSubTaskRemoved(SubTask task, int index, ActionPlan actionPlan);
}

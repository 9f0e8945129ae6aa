package app.chatbot.listener;

import com.brivotra.android.milestone.model.SubTask;

/**
 * Reorder passes the positions before and after the move.
 */
public interface SubTaskListener {
    void onSubTaskRenamed(SubTask subTask, String newName);
    void onSubTaskToggled(SubTask subTask, int position);
    void onSubTasksReordered(int fromPosition, int toPosition);
    /** A field of the subtask changed in place; type names which one (e.g. "custom" for a typed estimate). */
    void onSubTaskUpdated(SubTask subTask, String type);
    /** The delete button of the subtask's row was tapped; holder is that row's view holder. */
    void deleteSubTask(Object holder, SubTask subTask);
}

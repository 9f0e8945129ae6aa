package app.chatbot.listener;

import com.brivotra.android.milestone.model.SubTask;

/**
 * Reorder passes the positions before and after the move.
 */
public interface SubTaskListener {
    void onSubTaskRenamed(SubTask subTask, String newName);
    void onSubTaskToggled(SubTask subTask, int position);
    void onSubTasksReordered(int fromPosition, int toPosition);
}

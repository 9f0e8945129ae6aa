package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivotra.android.milestone.R;

/**
 * Binds layout/todo_bottom_sheet, the sheet that adds a plan of a category from the home screen
 * and the calendar: category icon, title, estimated hours and minutes, the total of the subtask
 * estimates, the subtask panel (toggle icon, list, empty text, add and action texts) and the save
 * button. The screens name some views differently; those names are kept as aliases of the same
 * views (hoursInput, hourInput and hourEdit are estHoursInput, and so on).
 */
public final class TodoBottomSheetBinding implements ViewBinding {

    /**
     * Set from the view handed to bind, cast to LinearLayout there, so a root of another type
     * fails with ClassCastException before any view is looked up.
     */
    private final LinearLayout rootView;

    public final ImageView categoryIcon;
    public final EditText titleInput;
    public final EditText estHoursInput;
    public final EditText estMinutesInput;
    public final TextView totalEstTimeText;
    public final TextView addSubtaskText;
    public final ImageView closeImg;
    public final RecyclerView subtaskRecycler;
    public final TextView emptyText;
    public final TextView subtaskActionText;
    public final AppCompatButton saveButton;

    // Other names of the same views.
    public final ImageView categoryImg;
    /**
     * Each alias points at the very same object as its main field, so hourEdit.setText("2") also
     * changes what estHoursInput and hoursInput show, and a listener set through any alias
     * replaces one set through another.
     */
    public final EditText titleEdit;
    public final EditText hoursInput;
    public final EditText hourInput;
    public final EditText hourEdit;
    public final EditText minutesInput;
    public final EditText minuteInput;
    public final EditText minuteEdit;
    public final TextView totalText;
    public final TextView remainingTimeText;
    public final TextView spareTimeText;
    public final TextView addSubtaskButton;
    public final ImageView icon;
    public final RecyclerView subtaskList;
    public final AppCompatButton saveBtn;

    private TodoBottomSheetBinding(LinearLayout rootView, ImageView categoryIcon,
            EditText titleInput, EditText estHoursInput,
            EditText estMinutesInput, TextView totalEstTimeText, TextView addSubtaskText,
            ImageView closeImg, RecyclerView subtaskRecycler, TextView emptyText,
            TextView subtaskActionText, AppCompatButton saveButton) {
        this.rootView = rootView;
        this.categoryIcon = categoryIcon;
        this.titleInput = titleInput;
        this.estHoursInput = estHoursInput;
        this.estMinutesInput = estMinutesInput;
        this.totalEstTimeText = totalEstTimeText;
        this.addSubtaskText = addSubtaskText;
        this.closeImg = closeImg;
        this.subtaskRecycler = subtaskRecycler;
        this.emptyText = emptyText;
        this.subtaskActionText = subtaskActionText;
        this.saveButton = saveButton;
        this.categoryImg = categoryIcon;
        this.titleEdit = titleInput;
        this.hoursInput = estHoursInput;
        this.hourInput = estHoursInput;
        this.hourEdit = estHoursInput;
        this.minutesInput = estMinutesInput;
        this.minuteInput = estMinutesInput;
        this.minuteEdit = estMinutesInput;
        this.totalText = totalEstTimeText;
        // Three names share one TextView, so text written as remainingTimeText by one screen is
        // what totalText and spareTimeText read back.
        this.remainingTimeText = totalEstTimeText;
        this.spareTimeText = totalEstTimeText;
        this.addSubtaskButton = addSubtaskText;
        this.icon = closeImg;
        this.subtaskList = subtaskRecycler;
        this.saveBtn = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TodoBottomSheetBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the layout file are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached and then added by hand, so parent may be null only
     * when attachToParent is false; otherwise addView throws NullPointerException.
     */
    public static TodoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.todo_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The argument order must match the constructor's parameter order, since find infers each
     * view's type from the parameter it fills.
     */
    public static TodoBottomSheetBinding bind(View view) {
        return new TodoBottomSheetBinding((LinearLayout) view,
                find(view, R.id.todo_sheet_category_icon),
                find(view, R.id.todo_sheet_title_input),
                find(view, R.id.todo_sheet_hours_input),
                find(view, R.id.todo_sheet_minutes_input),
                find(view, R.id.todo_sheet_total_est_time_text),
                find(view, R.id.todo_sheet_add_subtask_text),
                find(view, R.id.todo_sheet_close_img),
                find(view, R.id.todo_sheet_subtask_recycler),
                find(view, R.id.todo_sheet_empty_text),
                find(view, R.id.todo_sheet_subtask_action_text),
                find(view, R.id.todo_sheet_save_button));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

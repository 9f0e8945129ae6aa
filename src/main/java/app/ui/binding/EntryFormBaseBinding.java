package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chatbot.ChatSettingsViewModel;
import binding.BindingMapper;

/**
 * Abstract holder for an entry form's views plus a mutable viewModel. The constructor passes 2 to
 * BindingMapper.
 */
public abstract class EntryFormBaseBinding extends BindingMapper {

    public final TextView titleText;
    public final ImageButton backButton;
    public final TextView dateText;
    public final TextView startText;
    public final TextView endText;
    public final TextView hintText;
    public final ImageButton saveButton;
    public final ImageButton deleteButton;
    public final ConstraintLayout rootLayout;
    public ChatSettingsViewModel viewModel;

    public EntryFormBaseBinding(Object bindingComponent, View root,
                                TextView titleLabel, ImageButton backButton, TextView dateLabel,
                                TextView startTimeText, TextView endTimeText,
                                TextView startEntry,
                                ImageButton saveButton, ImageButton deleteButton,
                                ConstraintLayout rootView) {
        super(root, 2, bindingComponent);
        this.titleText = titleLabel;
        this.backButton = backButton;
        this.dateText = dateLabel;
        // Parameter and field names differ: startTimeText goes to startText, startEntry to
        // hintText, and rootView to rootLayout. Keep the argument order when subclasses call this.
        this.startText = startTimeText;
        this.endText = endTimeText;
        this.hintText = startEntry;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.rootLayout = rootView;
    }

}

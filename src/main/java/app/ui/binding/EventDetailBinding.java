/*
 * Abstract binding base for an event detail layout. Fifteen views arrive by constructor position
 * and are copied into matching fields. One more ConstraintLayout is looked up by id on the root
 * after super runs. A FilterViewModel field stays null until a caller assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.altania.FilterViewModel;
import binding.BindingMapper;

public abstract class EventDetailBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final ConstraintLayout contentLayout;

    public final TextView locationText;

    public final LinearLayout attendeeLayout;

    public final ImageView avatarImage;

    public final TextView noteText;


    public final View divider;

    public final TextView dateText;

    public final TextView startText;


    public final TextView endText;

    public final ImageView iconImage;

    public final TextView repeatText;
    public final RecyclerView reminderList;

    public FilterViewModel viewModel;

    /**
     * Arguments are matched by position. Nine of them are TextViews (titleText through repeatText)
     * and two are ImageViews, so reordering them compiles but fills the wrong fields.
     */
    public EventDetailBinding(Object component, View root, TextView titleText, TextView subtitleText, TextView timeText, ConstraintLayout contentLayout, TextView locationText, LinearLayout attendeeLayout, ImageView avatarImage, TextView noteText, View divider, TextView dateText, TextView startText, TextView endText, ImageView iconImage, TextView repeatText, RecyclerView reminderList) {
        super(root, 6, component);
        // findViewById searches root and its descendants. If no view has empty_layout, this field
        // is null, so code using it must allow for that.
        this.emptyLayout = root.findViewById(com.brivotra.android.milestone.R.id.empty_layout);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.contentLayout = contentLayout;
        this.locationText = locationText;
        this.attendeeLayout = attendeeLayout;
        this.avatarImage = avatarImage;
        this.noteText = noteText;
        this.divider = divider;
        this.dateText = dateText;
        this.startText = startText;
        this.endText = endText;
        this.iconImage = iconImage;
        this.repeatText = repeatText;
        this.reminderList = reminderList;
    }
}

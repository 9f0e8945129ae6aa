package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivotra.android.milestone.model.ActionPlan;

/**
 * A swipeable row that wraps a nested PlanItemBinding with edit and delete buttons. mTitle, mMemo
 * and mPlan hold the values given to the abstract setters.
 */
public abstract class SwipeItemBinding extends binding.BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.ProgressBar savingIndicator;
    public static final int NONE = 0;
    public final ConstraintLayout root;
    public final PlanItemBinding planItem;
    public final ImageButton editButton, deleteButton;
    /** Behind the row: shown while a swipe is being handled. */
    public final View swipeBackground;
    /** Over the row: marks it while the delete confirmation is open. */
    public final View deleteOverlay;
    /** Over the row: marks it while the date picker for the plan is open. */
    public final View dateChangeOverlay;
    public String mTitle;
    public String mMemo;
    public ActionPlan mPlan;

    public SwipeItemBinding(Object _bindingComponent, View _root, ConstraintLayout root0,
                               PlanItemBinding planItem0, ImageButton editButton, ImageButton deleteButton) {
        super(_root, 1, _bindingComponent);
        this.savingIndicator = _root.findViewById(com.brivotra.android.milestone.R.id.saving_indicator);
        this.root = root0;
        this.planItem = planItem0;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.swipeBackground = _root.findViewById(R.id.swipe_background);
        this.deleteOverlay = _root.findViewById(R.id.delete_overlay);
        this.dateChangeOverlay = _root.findViewById(R.id.date_change_overlay);
    }

    public abstract void setTitle(String title);

    /** The category colour the row is tinted with; the layout holds it in its title variable. */
    public String getCategoryColor() {
        return mTitle;
    }

    public void setCategoryColor(String categoryColor) {
        setTitle(categoryColor);
    }

    public String getMemo() {
        return mMemo;
    }

    public ActionPlan getPlan() {
        return mPlan;
    }

    public abstract void setMemo(String memo);

    public abstract void setPlan(ActionPlan plan);

    /** Inflates other_category_inner_recycler_item_layout and returns its binding. */
    public static SwipeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.other_category_inner_recycler_item_layout, root, attachToRoot);
    }

    public static SwipeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

/*
 * Base binding for one action plan row. It holds a checkbox, a status text, a title text, five
 * icon views and the ActionPlan shown in the row. A subclass hands the views to the constructor,
 * which stores them once. setActionPlan swaps the model and calls invalidateAll so the row is
 * bound again. inflate builds the row from its layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brivotra.android.milestone.R;

/**
 * imageView12 is a CheckBox, not an ImageView. actionPlan is not set here and starts null.
 */
public abstract class BaseActionPlanItemBinding extends binding.BindingMapper {

    public static final int MESSAGE = 0;

    public final android.widget.CheckBox imageView12;
    public final android.widget.ImageView repeatIcon;
    public final android.widget.ImageView importanceIcon;
    public final android.widget.ImageView reminderIcon;
    public final android.widget.ImageView urlIcon;
    public final android.widget.ImageView memoIcon;
    public final android.widget.TextView statusText;
    public final android.widget.TextView titleText;
    protected com.brivotra.android.milestone.model.ActionPlan actionPlan;
    public com.brivotra.android.milestone.model.ActionPlan getActionPlan() { return actionPlan; }
    /** Kotlin's binding.actionPlan = x comes here: the row is bound again, so a reused row shows x. */
    public void setActionPlan(com.brivotra.android.milestone.model.ActionPlan actionPlan) { this.actionPlan = actionPlan; invalidateAll(); }

    public BaseActionPlanItemBinding(Object _bindingComponent, View _root, android.widget.CheckBox imageView12
        , android.widget.TextView textView16, android.widget.ImageView imageView13, android.widget.ImageView imageView14
        , android.widget.ImageView imageView15, android.widget.TextView textView17, android.widget.ImageView imageView16
        , android.widget.ImageView imageView17
        ) {
        super(_root, 0, _bindingComponent);
        // Parameter names differ from field names. The argument order is checkbox, status text,
        // then the repeat, importance and reminder icons, title text, and the url and memo icons,
        // so a subclass must pass its views in exactly that order.
        this.imageView12 = imageView12;
        this.statusText = textView16;
        this.repeatIcon = imageView13;
        this.importanceIcon = imageView14;
        this.reminderIcon = imageView15;
        this.titleText = textView17;
        this.urlIcon = imageView16;
        this.memoIcon = imageView17;
    }

    /** Inflates home_action_plan_recycler_item_layout and returns its binding. */
    public static BaseActionPlanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type on return, so a layout whose binding class is not this
        // type or a subclass throws ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.home_action_plan_recycler_item_layout, root, attachToRoot);
    }
}

/*
 * Abstract binding for a plan list row: a done checkbox, date, time and title texts, several
 * icons, a more button, a timer container and a reminder list. Subclasses implement the three
 * setters, which store the first label, memo and plan in mFirstLabel, mSecondLabel and mPlan and
 * schedule a rebind. PlanItemBindingImpl gives each setter its own dirty bit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.model.ActionPlan;

public abstract class PlanItemBinding extends binding.BindingMapper {
    public static final int NONE = 0;
    public final CheckBox doneCheck;
    public final TextView dateView;
    public final ImageButton moreButton;
    public final TextView timeView;
    public final TextView titleView;
    public final ImageView iconView, rightIcon, leftIcon;
    public final ImageView alarmIcon, trashIcon;
    public final RecyclerView reminderList;
    public final LinearLayout actionPlanInnerTimerLinear;
    public String mFirstLabel;
    /**
     * PlanItemBindingImpl's setMemo stores its value here.
     */
    public String mSecondLabel;
    public ActionPlan mPlan;

    /**
     * Four ImageView parameters follow iconView: leftIcon and rightIcon, then alarmIcon and
     * trashIcon after timeView. They share a type, so a wrong order still compiles.
     */
    public PlanItemBinding(Object _bindingComponent, View _root,
                              CheckBox doneCheck, TextView titleView, TextView dateView,
                              ImageView iconView, ImageButton moreButton,
                              ImageView leftIcon, ImageView rightIcon,
                              LinearLayout actionPlanInnerTimerLinear, TextView timeView,
                              ImageView alarmIcon, ImageView trashIcon,
                              RecyclerView reminderList) {
        super(_root, 0, _bindingComponent);
        this.doneCheck = doneCheck;
        this.titleView = titleView;
        this.dateView = dateView;
        this.iconView = iconView;
        this.moreButton = moreButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionPlanInnerTimerLinear = actionPlanInnerTimerLinear;
        this.timeView = timeView;
        this.alarmIcon = alarmIcon;
        this.trashIcon = trashIcon;
        this.reminderList = reminderList;
    }

    public abstract void setFirstLabel(String firstLabel);

    /**
     * The implementation writes mSecondLabel.
     */
    public abstract void setMemo(String memo);

    public abstract void setPlan(ActionPlan plan);
}

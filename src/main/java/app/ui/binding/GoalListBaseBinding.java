package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.model.Goal;

import binding.BindingMapper;
import com.brivotra.android.milestone.R;

/**
 * Abstract holder for the goal list views. goal and colorType stay mutable, while the views are fixed
 * once in the constructor.
 */
public abstract class GoalListBaseBinding extends BindingMapper {

    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView footerView;
    public final TextView actionView;
    protected Goal goal;
    public Goal getGoal() { return goal; }
    /** Kotlin's binding.goal = x comes here: the row is bound again, so a reused row shows x. */
    public void setGoal(Goal goal) { this.goal = goal; invalidateAll(); }
    public String colorType;
    public static final int DEFAULT_VALUE;

    static {
        // Assigned in the static block, so the value is 0 before any subclass reads it.
        DEFAULT_VALUE = 0;
    }

    public GoalListBaseBinding(Object bindingComponent, View root,
                               TextView titleView, TextView subtitleView, ImageView iconView,
                               RecyclerView recyclerView, ProgressBar progressBar,
                               TextView footerView, TextView actionView) {
        super(root, 0, bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.footerView = footerView;
        this.actionView = actionView;
    }

    /**
     * Declared after the constructor but still assigned there; Java field order does not matter
     * for final assignment.
     */
    public final TextView titleView;

    public final TextView subtitleView;

    /** Inflates monthly_calendar_recycler_item_layout and returns its binding. */
    public static GoalListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.monthly_calendar_recycler_item_layout, root, attachToRoot);
    }

}

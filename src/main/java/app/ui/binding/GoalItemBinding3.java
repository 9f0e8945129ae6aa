/*
 * Binds one goal row. The title text comes from the Goal in mGoal, and the tint of the menu button
 * and title comes from the goal's color, with mTitle passed alongside it to the tinting helpers.
 * setMGoal sets bit 0x2 and asks for a rebind; executeBindings then takes and clears dirtyFlags
 * under the lock and applies only the parts whose bits are set. Within this class only setMGoal
 * and invalidateAll add bits, because onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.BindingAdapters;
import binding.BindingMapper;
import com.brivotra.android.milestone.R;
import com.brivotra.android.milestone.model.Goal;
import utils.ViewUtils;

public final class GoalItemBinding3 extends GoalItemBinding2 {
    // Maps view ids of the layout to their index in the bindings array
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1, so the first pass applies both the title and the colors.
     */
    public long dirtyFlags = -1L;
    public Goal getMGoal() { return mGoal; }
    /** Kotlin's binding.mGoal = x comes here: marks the goal (0x2) for the next pass, so a reused row shows x. */
    public void setMGoal(Goal mGoal) { this.mGoal = mGoal; synchronized (this) { dirtyFlags |= 2L; } requestRebind(); }

    static {
        viewIdToIndex.put(2131362276, 3);
        viewIdToIndex.put(2131362245, 4);
        viewIdToIndex.put(2131362243, 5);
        viewIdToIndex.put(2131362247, 6);
        viewIdToIndex.put(2131362273, 7);
        viewIdToIndex.put(2131362249, 8);
    }

    /** Inflates monthly_goal_list_recycler_item and returns its binding. */
    public static GoalItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.monthly_goal_list_recycler_item, root, attachToRoot);
    }

    public GoalItemBinding3(View view) {
        this(view, BindingMapper.mapBindings(view, 9, null, viewIdToIndex));
    }

    private GoalItemBinding3(View view, Object[] objArr) {
        // Slots 1, 2 and 4 to 8 feed the superclass in its own parameter order; slot 3 is only
        // cast to LinearLayout.
        super(null, view, (ImageView) objArr[5], (ImageView) objArr[4], (TextView) objArr[6], (RecyclerView) objArr[8], (ImageButton) objArr[2], (TextView) objArr[7], (TextView) objArr[1]);
        LinearLayout vacationText = (LinearLayout) objArr[3];
        this.menuButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Goal goal = this.mGoal;
        String title = this.mTitle;
        // 0x2 marks the goal dirty, 0x4 the title
        long goalOrTitleDirty = 0xeL & dirty;
        String color = null;
        String goalTitle;
        if (goalOrTitleDirty != 0L) {
            // A null goal yields a null title and a null color, and both are still passed on to
            // the helpers below.
            goalTitle = (dirty & 0xaL) != 0L && goal != null ? goal.getTitle() : null;
            if (goal != null) {
                color = goal.getColor();
            }
        } else {
            goalTitle = null;
        }
        if (goalOrTitleDirty != 0L) {
            ViewUtils.applyButtonColorFilter(this.menuButton, color, title);
            ViewUtils.setTextColorFromTheme(this.titleText, color, title);
        }
        if ((dirty & 0xaL) != 0L) {
            BindingAdapters.setBindingText(this.titleText, goalTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // marks every binding dirty
            this.dirtyFlags = 8L;
        }
        executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No fields are observed, so nothing becomes dirty through this path.
        return false;
    }
}

package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivotra.android.milestone.model.ActionPlan;


/**
 * Forwards plan, memo and title to the included planItem binding. Bits: 1 planItem change, 2 plan,
 * 4 memo, 8 title, 16 full rebind.
 */
public final class ActionPlanFragmentBinding extends SwipeItemBinding {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        boolean didHandle = false;

        switch (localFieldId) {
            case 0:
                // Only localFieldId 0, the included planItem, is observed here.
                PlanItemBinding fieldData = (PlanItemBinding) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                        didHandle = true;
                    }
                }
                return didHandle;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ActionPlan actionPlan = this.mPlan;
        String content = this.mMemo;
        String commentText = this.mTitle;
        // 20 = memo bit 4 plus full rebind 16, and 24 = title bit 8 plus 16. Example: after
        // setMemo, dirty = 4, so 4 & 20 forwards the memo while 4 & 18 = 0 skips the plan.
        long memoDirty = 20 & dirty;
        long titleDirty = 24 & dirty;

        if ((dirty & 18) != 0l) {
            this.planItem.setPlan(actionPlan);
        }
        if (memoDirty != 0l) {
            this.planItem.setMemo(content);
        }
        if (titleDirty != 0l) {
            this.planItem.setFirstLabel(commentText);
        }

        // Always runs, even when only bit 1 was set, so the inner binding's own pending changes
        // are flushed in the same pass (on the included binding itself: its executePendingBindings
        // would hand back to this one, which then rebinds every frame).
        executeBindingsOn(this.planItem);
    }

    @Override
    public final void setTitle(String title) {
        // The value is stored before its bit is set, so a pass that sees the bit also reads the
        // new title.
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setPlan(ActionPlan actionPlan) {
        this.mPlan = actionPlan;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setMemo(String memo) {
        this.mMemo = memo;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // The included binding is invalidated too; otherwise a full rebind would leave its own
        // views stale.
        this.planItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside planItem counts as pending here.
        if (this.planItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ActionPlanFragmentBinding(Object component, View root, ConstraintLayout member,
                               PlanItemBinding planItem, ImageButton firstButton,
                               ImageButton secondButton) {
        super(component, root, member, planItem, firstButton, secondButton);
    }

    static {
        // Four slots: 0 root, 1 the include, 2–3 from sViewsWithIds. The include at slot 1 belongs
        // to the root at slot 0.
        includedLayouts = new IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"home_action_plan_inner_recycler_item_layout"}, new int[]{1}, new int[]{2131558615});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364387, 2);
        sViewsWithIds.put(2131364388, 3);
    }

}

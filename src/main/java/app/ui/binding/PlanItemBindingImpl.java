/*
 * Binds one plan row. The public constructor maps fourteen slots via viewIndexes and hands the
 * views to PlanItemBinding. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings takes and clears the flags, then updates the done checkbox from the two
 * labels and the remaining row views from the plan, each group only when its bits are set.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.model.ActionPlan;

import app.currency.TimeFormatter;
import utils.ViewUtils;

public final class PlanItemBindingImpl extends PlanItemBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites this with 8.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        // These entries fill slots 9 to 13. Slot 10 becomes the timer container, 11 the date view,
        // 12 the more button and 13 the reminder list.
        viewIndexes.put(2131362959, 9);
        viewIndexes.put(2131361936, 10);
        viewIndexes.put(2131361931, 11);
        viewIndexes.put(2131361933, 12);
        viewIndexes.put(2131362948, 13);

    }

    public PlanItemBindingImpl(View _root) {
        this(_root, BindingMapper.mapBindings(_root, 14, null, viewIndexes));
    }

    // Views resolved from the layout, indexed by their binding positions.
    private PlanItemBindingImpl(View _root, Object[] bindings) {
        // Slot order differs from parameter order; for example, dateView comes from slot 11 and
        // actionPlanInnerTimerLinear from slot 10.
        super(null, _root, (CheckBox) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[11],
                (ImageView) bindings[5],
                (ImageButton) bindings[12],
                (ImageView) bindings[6],
                (ImageView) bindings[8],
                (LinearLayout) bindings[10],
                (TextView) bindings[2],
                (ImageView) bindings[7],
                (ImageView) bindings[4],
                (RecyclerView) bindings[13]);
        // Tags on the bound views and the root layout are reset to null once the views are held in
        // fields.
        this.doneCheck.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.timeView.setTag(null);
        this.alarmIcon.setTag(null);
        this.trashIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending label or plan bits are replaced by 8, which both
            // masks in executeBindings include.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {

        return false;


    }

    @Override
    public void setFirstLabel(String value) {

        this.mFirstLabel = value;


        synchronized (this) {
            // The lock keeps this read-and-write of the flags from interleaving with
            // executeBindings, which clears them under the same monitor.
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }

        this.notifyPropertyChanged(2);

        this.requestRebind();
    }

    @Override
    public void setMemo(String value) {

        this.mSecondLabel = value;


        synchronized (this) {
            // Bit 2; the value is kept in mSecondLabel and passed to setDoneText as the third
            // argument.
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }

        this.notifyPropertyChanged(4);

        this.requestRebind();
    }

    @Override
    public void setPlan(ActionPlan value) {

        this.mPlan = value;


        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 4L;
        }

        this.notifyPropertyChanged(12);

        this.requestRebind();
    }

    @Override
    public void executeBindings() {


        long flag;
        long doneTextFlag = 0;
        long actionPlanFlag = 0;

        String memo = null;
        String firstLabel = null;
        String secondLabel = null;
        boolean importance = false;
        String timeStr = null;
        String eds = null;
        String est_frm_dates = null;
        String url = null;
        java.util.Map<String, String> rptRules = null;
        String est_frm_date = null;
        String est_time_mm = null;
        java.util.Map<String, Boolean> weekRules = null;
        java.util.List<String> reminder = null;
        String est_time_hh = null;

        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bits 1 and 2 mark label changes, 4 the plan, 8 a full rebind.
        doneTextFlag = flag & 0xb;
        // Example: setPlan alone leaves the flags at 4, so 4 & 0xb is 0 and the checkbox is
        // untouched, while 4 & 0xc is 4. setFirstLabel alone gives 1, which updates only the
        // checkbox.
        actionPlanFlag = flag & 0xc;


        // Both labels are read on every pass but used only when doneTextFlag is set.
        firstLabel = mFirstLabel;
        secondLabel = mSecondLabel;

        if ((actionPlanFlag != 0)) {

            ActionPlan plan = mPlan;

            // A null plan leaves every value null and importance false, and these still reach the
            // view helpers below.
            if (plan != null) {
                timeStr = plan.getStrt_time();
                eds = plan.getSt_date();
                memo = plan.getMemo();
                url = plan.getUrl();
                est_frm_date = plan.getTitle();
                est_frm_dates = plan.getEd_date();
                weekRules = plan.getRpt_day();
                importance = plan.getImportance();
                est_time_hh = plan.getEst_time_hh();
                rptRules = plan.getRpt_rule();
                reminder = plan.getReminder();
                est_time_mm = plan.getEst_time_mm();
            }
        }
        if (doneTextFlag != 0) {
            TimeFormatter.setDoneText(this.doneCheck, firstLabel, secondLabel);
        }
        if (actionPlanFlag != 0) {
            // titleView receives the text built from the plan's start date, end date, start time
            // and estimated hours and minutes; timeView below gets the plan title.
            TimeFormatter.setScheduleText(this.titleView, eds,
                                           est_frm_dates, timeStr, est_time_hh, est_time_mm);
            // Each remaining view follows one plan value: iconView the memo, leftIcon the repeat
            // day and rule maps, rightIcon importance, alarmIcon the URL and trashIcon the
            // reminder list.
            ViewUtils.setVisibleIfNotBlank(memo, this.iconView);
            ViewUtils.setRepeatVisibility(this.leftIcon, weekRules, rptRules);
            ViewUtils.setIconVisibility(this.rightIcon, importance);
            f3.f_2.w(this.timeView, est_frm_date);
            ViewUtils.setVisibleIfNotBlank(url, this.alarmIcon);
            ViewUtils.setVisibilityByList(this.trashIcon, reminder);

        }

    }
}

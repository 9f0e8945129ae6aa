/*
 * Binds one ActionPlan to a row of texts and icons. The constructor maps nine view slots, passes
 * slots 1 to 8 to the base and calls invalidateAll to force a first bind. executeBindings takes
 * the dirty bits under the lock, reads every shown field of the plan in one pass and hands the
 * values to TimeFormatter, ViewUtils and BindingAdapters. invalidateAll, hasPendingBindings and
 * executeBindings share the dirty bits and guard them with synchronized (this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.BindingAdapters;
import binding.BindingMapper;
import app.currency.TimeFormatter;
import utils.ViewUtils;

import com.brivotra.android.milestone.model.ActionPlan;

import java.util.List;
import java.util.Map;

public final class ActionPlanBinding extends BaseActionPlanItemBinding {
    public static final SparseIntArray VIEWS = new SparseIntArray();
    /**
     * All bits are set at first, but the constructor's invalidateAll replaces them with 2, which
     * still passes the (dirty & 3) test.
     */
    public long dirtyFlags = -1;

    static {
        // The only entry places slot 8. mapBindings gets this map with a slot count of 9, and slot
        // 8 is read back as the CheckBox.
        VIEWS.put(2131361929, 8);
    }

    public ActionPlanBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 9, null, VIEWS));
    }

    private ActionPlanBinding(View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and slots 1 to 8 go to the base in the order its
        // constructor takes them. A slot that holds another view type throws ClassCastException
        // here.
        super(null, view, (CheckBox) bindings[8], (TextView) bindings[2], (ImageView) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[7], (TextView) bindings[1], (ImageView) bindings[6],
                (ImageView) bindings[3]);
        this.statusText.setTag(null);
        this.memoIcon.setTag(null);
        this.repeatIcon.setTag(null);
        this.importanceIcon.setTag(null);
        this.titleText.setTag(null);
        this.urlIcon.setTag(null);
        this.reminderIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // executeBindings runs once even if no plan is ever set, and then passes nulls and false
        // to the adapters.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean startDate;
        Map<String, String> repeatRule;
        Map<String, Boolean> repeatDays;
        // Reading and clearing happen as one locked step, so a change flagged while the views
        // update sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionPlan actionPlan = this.actionPlan;
        String stDate = null;
        String url = null;
        String estTimeHh = null;
        String title = null;
        String estTimeMm = null;
        String memoText = null;
        String startTime = null;
        String endDate = null;
        List<String> reminders = null;
        // Bit 0 or bit 1 (mask 3) means the plan must be read again; bit 1 is the one
        // invalidateAll sets.
        if ((dirty & 3) != 0) {
            if (actionPlan != null) {
                url = actionPlan.getUrl();
                estTimeMm = actionPlan.getEst_time_mm();
                title = actionPlan.getTitle();
                estTimeHh = actionPlan.getEst_time_hh();
                Map<String, String> rpt_rule = actionPlan.getRpt_rule();
                String ed_date = actionPlan.getEd_date();
                String memo = actionPlan.getMemo();
                // startDate holds the importance flag, not a date. It feeds setIconVisibility.
                startDate = actionPlan.getImportance();
                List<String> reminder = actionPlan.getReminder();
                String strt_time = actionPlan.getStrt_time();
                Map<String, Boolean> rpt_day = actionPlan.getRpt_day();
                endDate = ed_date;
                reminders = reminder;
                memoText = memo;
                startTime = strt_time;
                stDate = actionPlan.getSt_date();
                repeatRule = rpt_rule;
                repeatDays = rpt_day;
            } else {
                repeatDays = null;
                startDate = false;
                repeatRule = null;
            }
        } else {
            // These values only satisfy definite assignment, because the view block below is
            // skipped when no bit in 3 is set.
            startDate = false;
            repeatDays = null;
            repeatRule = null;
        }
        if ((dirty & 3) != 0) {
            TimeFormatter.setScheduleText(this.statusText, stDate, endDate, startTime, estTimeHh, estTimeMm);
            ViewUtils.setVisibleIfNotBlank(memoText, this.memoIcon);
            ViewUtils.setRepeatVisibility(this.repeatIcon, repeatDays, repeatRule);
            ViewUtils.setIconVisibility(this.importanceIcon, startDate);
            BindingAdapters.setText(this.titleText, title);
            ViewUtils.setVisibleIfNotBlank(url, this.urlIcon);
            ViewUtils.setVisibilityByList(this.reminderIcon, reminders);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags instead of OR-ing into them, and bit 1 alone is enough for
            // every view to be rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        return false;
    }
}

/*
 * Binds one subtask row. The constructor maps nineteen slots, hands thirteen views to
 * SubTaskBindingBase, clears the tags, and calls invalidateAll(). executeBindings() takes the
 * flags and clears them under the lock. Any bit in 0x3 reads the subtask's title and passes it to
 * ViewUtils.applyFragmentColorFilter for six time buttons and to f3.f_2.w for titleInput. Bit 0x2,
 * which invalidateAll() sets, also attaches callback to titleInput through f3.f_2.x.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.brivotra.android.milestone.R;

import app.listener.MultiTypeHolder;
import utils.ViewUtils;
import com.brivotra.android.milestone.model.SubTask;

public final class SubTaskBinding extends SubTaskBindingBase {
    public static final SparseIntArray VIEW_IDS;

    /**
     * Built with the fields, before the constructor body, so it exists before invalidateAll() and the first
     * executeBindings() pass.
     */
    public final MultiTypeHolder callback = new MultiTypeHolder(this, 21);
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131364373, 8);
        VIEW_IDS.put(2131364383, 9);
        VIEW_IDS.put(2131364372, 10);
        VIEW_IDS.put(2131364381, 11);
        VIEW_IDS.put(2131364375, 12);
        VIEW_IDS.put(2131364366, 13);
        VIEW_IDS.put(2131364367, 14);
        VIEW_IDS.put(2131364368, 15);
        VIEW_IDS.put(2131364369, 16);
        VIEW_IDS.put(2131364370, 17);
        VIEW_IDS.put(2131364371, 18);
    }
    /**
     * The constructor's invalidateAll() overwrites this -1 with 0x2. Both values pass the 0x3 and
     * 0x2 masks, so the first pass runs every update.
     */
    public long dirtyFlags = -1L;


    /** Inflates todo_save_dialog_action_plan_subtask_item_layout and returns its binding. */
    public static SubTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate infers its return type from this method, so the layout must
        // produce a SubTaskBinding for the result to fit.
        return DataBindingUtil.inflate(inflater, R.layout.todo_save_dialog_action_plan_subtask_item_layout, root, attachToRoot);
    }

    public SubTaskBinding(View root) {
        // Nineteen slots are filled. VIEW_IDS places eleven views at slots 8 to 18 of them.
        this(root, BindingMapper.mapBindings(root, 19, null, VIEW_IDS));
    }

    private SubTaskBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2],
                (ConstraintLayout) bindings[14],
                (EditText) bindings[15],
                (EditText) bindings[17],
                (ImageView) bindings[10],
                (ImageView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (HorizontalScrollView) bindings[11],
                (EditText) bindings[1]);
        final ConstraintLayout footerContainer = (ConstraintLayout) bindings[13];
        final TextView footerEditLabel = (TextView) bindings[16];
        final TextView footerTitleLabel = (TextView) bindings[18];
        final ConstraintLayout sliderLayout = (ConstraintLayout) bindings[12];
        final ImageView secondIcon = (ImageView) bindings[9];
        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        // Tags are cleared on the root and on the seven views executeBindings() writes to.
        rootLayout.setTag(null);
        this.customTimeButton.setTag(null);
        this.fifteenMinButton.setTag(null);
        this.fiveMinButton.setTag(null);
        this.tenMinButton.setTag(null);
        this.thirtyMinButton.setTag(null);
        this.twentyMinButton.setTag(null);
        this.titleInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, which is inside both masks in executeBindings(), so a full rebind runs every update
            // there.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubTask SubTaskitem = this.subTask;
        String CalendarItemitemName = null;
        
        // Example: after invalidateAll() the flags are 0x2. 0x2 & 0x3 is non-zero, so the title is
        // read and all seven views are updated, and 0x2 & 0x2 also attaches the callback. A flag
        // of 0x1 alone would refresh the views but skip the callback.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null subtask leaves the title null, and that null is still passed to all seven
            // calls rather than skipping them.
            if(SubTaskitem != null) {
                 CalendarItemitemName = SubTaskitem.getTitle();
            }
            ViewUtils.applyFragmentColorFilter(this.customTimeButton, CalendarItemitemName);
            ViewUtils.applyFragmentColorFilter(this.fifteenMinButton, CalendarItemitemName);
            ViewUtils.applyFragmentColorFilter(this.fiveMinButton, CalendarItemitemName);
            ViewUtils.applyFragmentColorFilter(this.tenMinButton, CalendarItemitemName);
            ViewUtils.applyFragmentColorFilter(this.thirtyMinButton, CalendarItemitemName);
            ViewUtils.applyFragmentColorFilter(this.twentyMinButton, CalendarItemitemName);
            f3.f_2.w(this.titleInput, CalendarItemitemName);
        }
        // the callback is attached only on a full rebind
        if((dirtyFlags & 0x2L) != 0) {

            f3.f_2.x(this.titleInput, this.callback);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are watched, so changes inside the SubTask object reach the views
        // only after invalidateAll() schedules a pass.
        return false;
    }

}

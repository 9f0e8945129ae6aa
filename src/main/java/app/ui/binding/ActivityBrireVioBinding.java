/*
 * Keeps eight text inputs in step with the bath, commuting, meal and sleep hour and minute
 * LiveData of a GoalFormState, in both directions. Changes arrive as dirty bits: onFieldChange
 * marks one LiveData slot, setViewModel marks the view-model bit and requests a rebind, and
 * invalidateAll sets only the full-rebind bit and requests a rebind. executeBindings takes and
 * clears the bits under the object lock, then refreshes only the inputs whose slot, view-model or
 * full-rebind bit is set, re-registering each input's LiveData as it goes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.binding.adapter.BindingAdapters;
import binding.BindingMapper;
import dailyTime.actions.GoalFormState;

/**
 * Binds activity_sign_set_daily_time to a GoalFormState: each of the eight time inputs shows one
 * text LiveData of the view model and writes edits back to it. LiveData slots 0 to 7 own dirty
 * bits 1 << slot; bit 8 is the view model and bit 9 a full rebind, which also attaches the
 * inverse listeners.
 */
public final class ActivityBrireVioBinding extends EditFormBinding2 {

    /** Views found by tag "binding_N" only; no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    /** Each input's write-back listener; the index picks the input and its LiveData. */
    public final WorkTextUpdater firstTextListener = new WorkTextUpdater(this, 0);
    public final NoteTextUpdater secondTextListener = new NoteTextUpdater(this, 0);
    public final LiveDataUpdater thirdTextListener = new LiveDataUpdater(this, 0);
    public final WorkTextUpdater fourthTextListener = new WorkTextUpdater(this, 1);
    public final NoteTextUpdater fifthTextListener = new NoteTextUpdater(this, 1);
    public final LiveDataUpdater sixthTextListener = new LiveDataUpdater(this, 1);
    public final WorkTextUpdater extraTextListener = new WorkTextUpdater(this, 2);
    public final NoteTextUpdater extraText1Listener = new NoteTextUpdater(this, 2);

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit alone.
     */
    public long mDirtyFlags = -1L;

    public ActivityBrireVioBinding(View root) {
        // Thirteen binding slots: 0 is the root layout, 1 to 8 the time inputs, and 9 to 12 the
        // image, the button and two texts, as the private constructor casts them.
        this(root, BindingMapper.mapBindings(root, 13, null, sViewsWithIds));
    }

    private ActivityBrireVioBinding(View root, Object[] bindings) {
        super(null, root,
                (EditText) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (EditText) bindings[4],
                (ImageView) bindings[9],
                (EditText) bindings[5],
                (EditText) bindings[6],
                (AppCompatButton) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (EditText) bindings[7],
                (EditText) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        firstEdit.setTag(null);
        secondEdit.setTag(null);
        thirdEdit.setTag(null);
        fourthEdit.setTag(null);
        fifthEdit.setTag(null);
        sixthEdit.setTag(null);
        extraEdit.setTag(null);
        extraEdit1.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit, which fills every input and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: the full-rebind bit already makes every slot refresh, so older
            // bits add nothing.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** Sets the view model and schedules a pass over every input. */
    public void setViewModel(GoalFormState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Accepts only LiveData slots 0 to 7 with fieldId 0; anything else returns false and
        // leaves the flags as they are.
        if (localFieldId < 0 || localFieldId > 7 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, a change on slot 3 sets 1 << 3 = 0x8, so only the fourth input is
            // refreshed on the next pass.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen in one locked step, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0L;
        }
        GoalFormState vm = this.viewModel;
        EditText[] edits = {firstEdit, secondEdit, thirdEdit, fourthEdit, fifthEdit, sixthEdit, extraEdit, extraEdit1};
        for (int slot = 0; slot < edits.length; slot++) {
            // Slot 2 tests the mask 0x4 | 0x300 = 0x304, which holds its own LiveData bit, the
            // view-model bit and the full-rebind bit.
            if ((dirtyFlags & ((1L << slot) | 0x300L)) == 0) {
                continue;
            }
            LiveData<?> text = textOf(vm, slot);
            // Registration is redone on every refresh, so after setViewModel the slot follows the
            // new view model's LiveData under the same slot number.
            updateLiveDataRegistration(slot, text);
            Object value = text != null ? text.getValue() : null;
            // The LiveData value must be a CharSequence or null; a missing view model or an unset
            // value passes null.
            BindingAdapters.setTextIfChanged(edits[slot], (CharSequence) value);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on the full-rebind bit, so a new view model reuses the listeners already
            // in place.
            BindingAdapters.setTextChangeListener(firstEdit, firstTextListener);
            BindingAdapters.setTextChangeListener(secondEdit, secondTextListener);
            BindingAdapters.setTextChangeListener(thirdEdit, thirdTextListener);
            BindingAdapters.setTextChangeListener(fourthEdit, fourthTextListener);
            BindingAdapters.setTextChangeListener(fifthEdit, fifthTextListener);
            BindingAdapters.setTextChangeListener(sixthEdit, sixthTextListener);
            BindingAdapters.setTextChangeListener(extraEdit, extraTextListener);
            BindingAdapters.setTextChangeListener(extraEdit1, extraText1Listener);
        }
    }

    /** The text LiveData of slot 0 to 7, in the order of the inputs, or null without a view model. */
    private static LiveData<?> textOf(GoalFormState vm, int slot) {
        if (vm == null) {
            return null;
        }
        switch (slot) {
            case 0: return vm.getBathHour();
            case 1: return vm.getBathMinute();
            case 2: return vm.getCommutingHour();
            case 3: return vm.getCommutingMinute();
            case 4: return vm.getMealHour();
            case 5: return vm.getMealMinute();
            case 6: return vm.getSleepHour();
            // Slot 7 and any other value fall to the sleep minute.
            default: return vm.getSleepMinute();
        }
    }
}

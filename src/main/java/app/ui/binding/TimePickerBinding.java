/*
 * Concrete binding for the time-picker bottom sheet: two buttons and a TimePicker are passed in
 * and stored by TimePickerDialogBinding. Nothing is observed, so executeBindings only clears
 * dirtyFlags and invalidateAll marks the binding pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;

public final class TimePickerBinding extends TimePickerDialogBinding {

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        // Maps ids to slots 1 to 4.
        viewIndexes.put(2131364518, 1);
        viewIndexes.put(2131364514, 2);
        viewIndexes.put(2131364516, 3);
        viewIndexes.put(2131364517, 4);
    }

    public TimePickerBinding(Object bindingComponent, View view, AppCompatButton actionButton1, AppCompatButton actionButton2, TimePicker picker) {

         // actionButton1 becomes cancelButton, actionButton2 confirmButton and picker timePicker.
         super(bindingComponent, view, actionButton1, actionButton2, picker);

        return;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        requestRebind();
        return;
    }

    @Override
    public final boolean onFieldChange(int i, int j, Object object) {
        return false;
    }

    /**
     * Defaults to 0, so hasPendingBindings is false until invalidateAll sets bit 1.
     */
    public long dirtyFlags;
}

/*
 * Concrete subclass of ScheduleFormBinding that passes its twenty-seven constructor arguments
 * straight through and adds a dirty flag. invalidateAll sets the flag to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. No view content
 * is written during binding, and onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScheduleEditorBinding extends ScheduleFormBinding {
    /**
     * Defaults to zero and the constructor does not call invalidateAll, so a fresh instance
     * reports no pending bindings.
     */
    public long dirtyFlags;
    public static final SparseIntArray indexById;

    // Layout view ids mapped to their binding indices
    static {
        // Twenty-nine pairs with indices 1 to 29, each used once. SparseIntArray.put replaces the
        // value for a repeated key, so a duplicated id would keep only the later index.
        indexById = new SparseIntArray();
        indexById.put(2131362647, 1);
        indexById.put(2131363757, 2);
        indexById.put(2131363756, 3);
        indexById.put(2131363758, 4);
        indexById.put(2131363740, 5);
        indexById.put(2131362222, 6);
        indexById.put(2131363734, 7);
        indexById.put(2131363751, 8);
        indexById.put(2131363744, 9);
        indexById.put(2131363753, 10);
        indexById.put(2131363755, 11);
        indexById.put(2131363752, 12);
        indexById.put(2131363742, 13);
        indexById.put(2131363750, 14);
        indexById.put(2131363733, 15);
        indexById.put(2131363735, 16);
        indexById.put(2131363738, 17);
        indexById.put(2131363748, 18);
        indexById.put(2131363749, 19);
        indexById.put(2131362593, 20);
        indexById.put(2131362595, 21);
        indexById.put(2131362592, 22);
        indexById.put(2131362594, 23);
        indexById.put(2131363745, 24);
        indexById.put(2131363746, 25);
        indexById.put(2131363737, 26);
        indexById.put(2131363736, 27);
        indexById.put(2131362591, 28);
        indexById.put(2131362596, 29);
    }


    /**
     * Arguments are forwarded in the same order. Many neighbours share a type, such as the five
     * TextViews mon to fri and the three RadioButtons, so a swap here compiles but binds the wrong
     * views.
     */
    public ScheduleEditorBinding(Object component, View root, CheckBox enabled, AppCompatButton save, RadioButton daily, RadioButton weekly, RadioButton monthly, AppCompatButton cancel, ImageView icon, Spinner type, ConstraintLayout root1, View divider, DatePicker date, TextView startTimeLabel, LinearLayout startTime, TextView endTimeLabel, TextView repeatLabel, EditText title, TextView location, RadioGroup radioGroup, TextView mon, TextView tue, TextView wed, TextView thu, TextView fri, EditText note, Spinner priority) {
        super(component, root, enabled, save, daily, weekly, monthly, cancel, icon, type, root1, divider, date,
                startTimeLabel, startTime, endTimeLabel, repeatLabel, title, location, radioGroup, mon, tue, wed,
                thu, fri, note, priority);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true, and executeBindings ignores the
            // value, so the 1 here behaves like the 2 used elsewhere.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings reads it with, so that check
        // never sees a half-done update.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean onFieldChange(int localField, int index, Object obj) {
        return false;
    }

}

/*
 * Binds a model's title into a TextView. invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and, when either of the
 * two low bits is set, reads the title from mModel and passes it with totalText to f3.f_2.w.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivotra.android.milestone.model.DailyTimeData;

public final class DailyTimeEditBinding extends DailyTimeEntryBinding {
    /**
     * Defaults to zero and the constructor never calls invalidateAll, so hasPendingBindings
     * reports false until invalidateAll runs.
     */
    public long dirtyFlags;
    public static final SparseIntArray indexById;

    // Layout view ids mapped to their binding indices
    static {
        indexById = new SparseIntArray();
        indexById.put(2131362607, 2);
        indexById.put(2131362608, 3);
        indexById.put(2131362609, 4);
        indexById.put(2131362610, 5);
    }

    public DailyTimeEditBinding(Object insideId, View root, EditText startTimeInput, EditText endTimeInput, TextView totalTimeText) {
        super(insideId, root, startTimeInput, endTimeInput, totalTimeText);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long k;
        String title;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a flag set by another thread
            // after this point is kept for the next pass.
            k = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DailyTimeData timeData = this.mModel;
        // Example: after invalidateAll the flags are 2, and 3 & 2 = 2, so the title is read. A
        // null mModel leaves title null.
        if ((3L & k) != 0L && timeData != null) {
            title = timeData.getTitle();
        } else {
            title = null;
        }
        // The same mask is checked again, so a dirty binding writes the title even when it is
        // null, which clears the previous text.
        if ((3L & k) != 0L) {
            f3.f_2.w(this.totalText, title);
        }
    }

    @Override
    public final boolean onFieldChange(int localField, int index, Object obj) {
        return false;
    }

}

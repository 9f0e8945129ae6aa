/*
 * Binds one calendar row. The constructor maps the inflated views into slots, clears their tags
 * and calls invalidateAll(), which sets the full-rebind bit and asks for a rebind.
 * executeBindings() then takes the dirty flags and clears them under the lock. When any bit in
 * mask 0x3 is set, it reads the item's name, or keeps null for a null item, and passes it to
 * f3.f_2.w with titleText.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivotra.android.milestone.model.CalendarItem;

public final class CalendarItemRowBinding extends CalendarItemBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1, with all bits set, so the binding reports pending from construction until the
     * first executeBindings() pass.
     */
    public long dirtyFlags= -1;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362807, 2);
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
            // The flags are copied and zeroed in one locked step, so a change flagged during this
            // pass is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarItem CalendarItemitem = this.item;
        String CalendarItemitemName =  null;

        // 0x3 covers bit 0x1 and the full-rebind bit 0x2 that invalidateAll() sets.
        if ((dirtyFlags & 0x3L) != 0) {


                if (CalendarItemitem != null) {
                    CalendarItemitemName = CalendarItemitem.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            f3.f_2.w(this.titleText, CalendarItemitemName);
        }
    }

    public CalendarItemRowBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 3, null, VIEW_IDS));
    }

    private CalendarItemRowBinding(View root, Object[] bindings) {
        super(null, root, (CheckBox) bindings[2], (TextView) bindings[1]);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}

/*
 * Fills SearchBinding's views from a layout with no bound values. mapBindings fills 41 slots from
 * a 40-key map, with slot 0 being the ConstraintLayout root, and the constructor passes 21 of
 * those slots to SearchBinding, each cast to its view type. The dirty flag only tracks whether a
 * pass is due: invalidateAll sets it to 2 and requests a rebind, executeBindings clears it, and
 * onFieldChange never sets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public final class MilestoneBinding extends SearchBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // Keys map to slots 1 through 40 with no gaps, and slot 0 is left for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131364684, 1);
        sparseIntArray.put(2131364686, 2);
        sparseIntArray.put(2131364685, 3);
        sparseIntArray.put(2131364290, 4);
        sparseIntArray.put(2131364643, 5);
        sparseIntArray.put(2131364291, 6);
        sparseIntArray.put(2131364292, 7);
        sparseIntArray.put(2131364294, 8);
        sparseIntArray.put(2131364293, 9);
        sparseIntArray.put(2131364688, 10);
        sparseIntArray.put(2131364641, 11);
        sparseIntArray.put(2131364651, 12);
        sparseIntArray.put(2131364652, 13);
        sparseIntArray.put(2131364675, 14);
        sparseIntArray.put(2131364674, 15);
        sparseIntArray.put(2131364673, 16);
        sparseIntArray.put(2131364638, 17);
        sparseIntArray.put(2131364666, 18);
        sparseIntArray.put(2131364671, 19);
        sparseIntArray.put(2131364667, 20);
        sparseIntArray.put(2131364670, 21);
        sparseIntArray.put(2131364669, 22);
        sparseIntArray.put(2131364668, 23);
        sparseIntArray.put(2131364642, 24);
        sparseIntArray.put(2131364660, 25);
        sparseIntArray.put(2131364665, 26);
        sparseIntArray.put(2131364661, 27);
        sparseIntArray.put(2131364664, 28);
        sparseIntArray.put(2131364663, 29);
        sparseIntArray.put(2131364662, 30);
        sparseIntArray.put(2131364655, 31);
        sparseIntArray.put(2131364657, 32);
        sparseIntArray.put(2131364656, 33);
        sparseIntArray.put(2131364676, 34);
        sparseIntArray.put(2131364275, 35);
        sparseIntArray.put(2131364659, 36);
        sparseIntArray.put(2131364644, 37);
        sparseIntArray.put(2131364645, 38);
        sparseIntArray.put(2131364646, 39);
        sparseIntArray.put(2131364658, 40);
    }

    public MilestoneBinding(View view) {
        // The 41 must be at least the highest slot the constructor reads plus one, because
        // objArr[40] is read below and a shorter array would throw ArrayIndexOutOfBoundsException.
        this((Object) null, view, BindingMapper.mapBindings(view, 41, (IncludedLayouts) null, VIEW_ID_MAP));
    }

    private MilestoneBinding(Object obj, View view, Object[] objArr) {
        // Each cast must match the real view class in that slot, or construction throws
        // ClassCastException. SearchBinding's parameter order fixes the argument order, so the
        // slot numbers jump from 35 first to 10 last. Slots such as 1 to 3, 5 and 7 to 9 are
        // filled by mapBindings but go to no field.
        super(obj, view, (TextView) objArr[35], (ImageButton) objArr[4], (ConstraintLayout) objArr[6], (ConstraintLayout) objArr[17], (TextView) objArr[11], (ConstraintLayout) objArr[37], (HorizontalScrollView) objArr[12], (ConstraintLayout) objArr[31], (RecyclerView) objArr[40], (ConstraintLayout) objArr[36], (View) objArr[27], (TextView) objArr[30], (RecyclerView) objArr[29], (View) objArr[20], (TextView) objArr[23], (RecyclerView) objArr[22], (TextView) objArr[16], (TextView) objArr[15], (TextView) objArr[14], (AppCompatButton) objArr[34], (EditText) objArr[10]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which sets the
        // flag to 2.
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}

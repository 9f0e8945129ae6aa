package app.ui.binding;

import binding.BindingMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryCardBinding extends TwoTextBinding3 {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362570, 1);
        VIEW_IDS.put(2131362571, 2);
        VIEW_IDS.put(2131362572, 3);
        VIEW_IDS.put(2131362543, 4);
        VIEW_IDS.put(2131362542, 5);
    }

    public long dirtyFlags = -1L;

    public SummaryCardBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 6, null, VIEW_IDS));
    }

    private SummaryCardBinding(View root, Object[] bindings) {
        // Slot 5 becomes crastinationQ4SecondText and slot 4 crastinationQ4firstText, the reverse of
        // slot order.
        super(null, root, (TextView) bindings[5], (TextView) bindings[4]);
        final ImageView iconView = (ImageView) bindings[1];
        final TextView titleView = (TextView) bindings[2];
        final ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() comes after the tag is cleared and every view is cast, so the binding starts out
        // pending.
        invalidateAll();
    }

    /**
     * Sets 0x2. executeBindings() reads no flags, so this only makes hasPendingBindings() report pending until executeBindings() runs.
     */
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}

/*
 * Binds a list layout without data. Slot 1's ImageButton and slot 2's RecyclerView go to
 * BaseListBinding, and the tag on slot 0's ConstraintLayout root is cleared. The constructor's
 * invalidateAll sets dirtyFlags to 2, so hasPendingBindings is true until executeBindings clears
 * it.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

public final class ListScreenBinding extends BaseListBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362261, 1);
        viewIdMap.put(2131362268, 2);
    }

    public ListScreenBinding(View root) {
        // The private constructor reads indices 0 to 2, matching the 3 passed here.
        this(root, binding.BindingMapper.mapBindings(root, 3, null, viewIdMap));
    }
    private ListScreenBinding(View root, Object[] bindings) {
        super(null, root
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        androidx.constraintlayout.widget.ConstraintLayout old0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        old0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

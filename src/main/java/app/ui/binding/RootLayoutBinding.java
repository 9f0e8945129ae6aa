/*
 * Binding over BaseRootBinding that binds no data. Its dirtyFlags has no initializer and the
 * constructor does not call invalidateAll, so it starts at 0. hasPendingBindings stays false until
 * invalidateAll sets the field to 1, and executeBindings only clears it.
 */
package app.ui.binding;

import android.view.View;

public final class RootLayoutBinding extends BaseRootBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131364331, 1);
        viewIdMap.put(2131363375, 2);
        viewIdMap.put(2131363377, 3);
    }
    public long dirtyFlags;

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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public RootLayoutBinding(Object bindingComponent, View root, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        // Passes all arguments straight through; the caller must supply the root ConstraintLayout.
        super(bindingComponent, root, rootLayout);
    }
}

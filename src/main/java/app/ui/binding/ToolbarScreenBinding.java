/*
 * Toolbar binding that binds no data. The constructor passes the back icon, action button, title
 * and Toolbar straight to BaseToolbarBinding. dirtyFlags starts at 0 with no initializer, becomes
 * 2 only when invalidateAll is called, and is cleared again by executeBindings.
 */
package app.ui.binding;

import android.view.View;

public final class ToolbarScreenBinding extends BaseToolbarBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131364207, 1);
        viewIdMap.put(2131362102, 2);
        viewIdMap.put(2131362719, 3);
        viewIdMap.put(2131362657, 4);
        viewIdMap.put(2131364159, 5);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public ToolbarScreenBinding(Object bindingComponent, View root, android.widget.ImageView backIcon
        , androidx.appcompat.widget.AppCompatButton secondAction, android.widget.TextView title, androidx.appcompat.widget.Toolbar toolbar
        ) {
        // The button argument is named secondAction here, and the base class stores it as
        // actionButton.
        super(bindingComponent, root, backIcon, secondAction, title, toolbar);
    }
}

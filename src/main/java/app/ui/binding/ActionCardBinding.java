/*
 * Binds a card layout without reading any data. The public constructor builds a slot array from
 * the root and viewIdMap. The private constructor passes slot 3's button to SingleButtonBinding,
 * keeps slot 0 as frameRoot, and casts the other views only to check their types. Java runs the
 * all-ones dirtyFlags initializer before the constructor body, and invalidateAll then sets the
 * field to 1. hasPendingBindings stays true until executeBindings clears it.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

public final class ActionCardBinding extends SingleButtonBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Each entry pairs a view id with the array index the private constructor reads: 1 is the
        // title, 2 the subtitle, 3 the button and 4 the icon. Slot 0 has no entry and is read as
        // the FrameLayout root.
        viewIdMap.put(2131362816, 1);
        viewIdMap.put(2131362815, 2);
        viewIdMap.put(2131362814, 3);
        viewIdMap.put(2131362813, 4);
    }
    public final android.widget.FrameLayout frameRoot;

    public ActionCardBinding(View root) {
        // The private constructor reads indices 0 to 4, and the 5 passed here matches that range.
        this(root, binding.BindingMapper.mapBindings(root, 5, null, viewIdMap));
    }
    private ActionCardBinding(View root, Object[] bindings) {
        super(null, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        // views without a field are still type-checked
        android.widget.ImageView iconView = (android.widget.ImageView) bindings[4];
        android.widget.TextView subtitleText = (android.widget.TextView) bindings[2];
        android.widget.TextView titleText = (android.widget.TextView) bindings[1];
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);

        setRootTag(root);
        // This replaces the all-ones start value with 1, so exactly one pending pass is reported
        // until executeBindings zeroes the flags.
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
                dirtyFlags = 0x1L;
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

/*
 * Binds a tabbed layout without data. From the slot array it passes slot 5's FrameLayout and slot
 * 2's TabLayout to BaseTabsBinding, casts the toolbar and the two TabItems only to check their
 * types, and clears the tag on the NestedScrollView root in slot 0. The constructor's
 * invalidateAll leaves dirtyFlags at 2 until executeBindings zeroes it.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

public final class TabbedScreenBinding extends BaseTabsBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slot 1 is the toolbar, 2 the TabLayout, 3 and 4 the tab items, and 5 the FrameLayout. A
        // view of the wrong type in any of these slots fails its cast in the constructor.
        viewIdMap.put(2131364484, 1);
        viewIdMap.put(2131364482, 2);
        viewIdMap.put(2131364483, 3);
        viewIdMap.put(2131364481, 4);
        viewIdMap.put(2131364478, 5);
    }

    public TabbedScreenBinding(View root) {
        this(root, binding.BindingMapper.mapBindings(root, 6, null, viewIdMap));
    }
    private TabbedScreenBinding(View root, Object[] bindings) {
        super(null, root
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        // views without a field are still type-checked
        com.google.android.material.tabs.TabItem firstTab = (com.google.android.material.tabs.TabItem) bindings[4];
        com.google.android.material.tabs.TabItem secondTab = (com.google.android.material.tabs.TabItem) bindings[3];
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        androidx.core.widget.NestedScrollView old0 = (androidx.core.widget.NestedScrollView) bindings[0];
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

/*
 * Binds an item layout without data. It hands the TextViews in slots 4 and 5 to
 * TitleSubtitleBinding and casts the image, value text and inner ConstraintLayout only to check
 * their types. invalidateAll sets dirtyFlags to 2, and executeBindings clears it without touching
 * any view.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

public final class StatsItemBinding extends TitleSubtitleBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slots 1 and 2 are the image and value text, slot 3 is the inner ConstraintLayout, and
        // slots 4 and 5 are the two texts the base keeps. The root at slot 0 has no entry.
        viewIdMap.put(2131362581, 1);
        viewIdMap.put(2131362582, 2);
        viewIdMap.put(2131362572, 3);
        viewIdMap.put(2131362538, 4);
        viewIdMap.put(2131362539, 5);
    }

    public StatsItemBinding(View root) {
        this(root, binding.BindingMapper.mapBindings(root, 6, null, viewIdMap));
    }
    private StatsItemBinding(View root, Object[] bindings) {
        super(null, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // views without a field are still type-checked
        androidx.constraintlayout.widget.ConstraintLayout old1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        android.widget.ImageView iconView = (android.widget.ImageView) bindings[1];
        android.widget.TextView valueText = (android.widget.TextView) bindings[2];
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

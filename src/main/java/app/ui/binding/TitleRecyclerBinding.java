/*
 * Binds a title and list layout without data. It passes slot 1's TextView, slot 2's RecyclerView
 * and null to AltaNiaBinding, and clears the tag on its ConstraintLayout root in slot 0.
 * dirtyFlags is set to 2 by the constructor's invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

import com.brivotra.android.milestone.R;

public final class TitleRecyclerBinding extends AltaNiaBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // The title is keyed by its R.id constant while the list uses a raw id; both map to the
        // slots that the private constructor reads.
        viewIdMap.put(R.id.title_text, 1);
        viewIdMap.put(2131361946, 2);
    }

    public TitleRecyclerBinding(View root) {
        this(root, binding.BindingMapper.mapBindings(root, 3, null, viewIdMap));
    }
    private TitleRecyclerBinding(View root, Object[] bindings) {
        super(root
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , null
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

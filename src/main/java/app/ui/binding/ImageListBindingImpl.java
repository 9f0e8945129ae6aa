package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

/**
 * The binding of activity_import_external_calendar: an image, the list of external calendars and
 * a save button. It has no bound values, so executing it only clears the dirty flag.
 */
public final class ImageListBindingImpl extends ImageListBinding {

    /** Views found by tag "binding_N" only; no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1L;

    public ImageListBindingImpl(View root) {
        this(root, BindingMapper.mapBindings(root, 4, null, sViewsWithIds));
    }

    private ImageListBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (RecyclerView) bindings[2], (AppCompatButton) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

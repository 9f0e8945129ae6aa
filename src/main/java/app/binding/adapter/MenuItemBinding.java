package app.binding.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.brivotra.android.milestone.R;

import binding.BindingMapper;

/**
 * The binding of home_more_menu_spinner_layout, one row of a spinner menu (MenuAdapter): the root
 * is the text view that shows the entry. It has no bound values, so executing it only clears the
 * dirty flag.
 */
public final class MenuItemBinding extends BindingMapper {

    /** The root is the only view; none is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public final TextView text;

    public long dirtyFlags = -1L;

    public MenuItemBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 1, null, sViewsWithIds));
    }

    private MenuItemBinding(View root, Object[] bindings) {
        super(root, 0, null);
        text = (TextView) bindings[0];
        text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates home_more_menu_spinner_layout and returns its binding. */
    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.home_more_menu_spinner_layout, root, attachToRoot);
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

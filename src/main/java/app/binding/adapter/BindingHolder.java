package app.binding.adapter;

import android.util.SparseIntArray;
import android.view.View;

import com.brivotra.android.milestone.R;

import binding.BindingMapper;

/**
 * The binding of an included panel that binds no variables: its root layout and, where the panel
 * holds one, its view pager (null otherwise). Holders cast both to the view class they expect.
 */
public class BindingHolder extends BindingMapper {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.viewPager, 1);
    }

    public final View rootLayout;
    public final View viewPager;
    private long dirtyFlags = -1L;

    public BindingHolder(View root) {
        this(root, BindingMapper.mapBindings(root, 2, null, VIEW_ID_MAP));
    }

    private BindingHolder(View root, Object[] views) {
        super(root, 0, null);
        // The panel's root carries no layout tag, so mapBindings leaves slot 0 empty: the root
        // itself is the root layout.
        this.rootLayout = root;
        this.viewPager = (View) views[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}

/*
 * Binding for the chat_bot_item_type_place_holder_layout layout that binds no data. It only tracks
 * a dirty flag so hasPendingBindings can report a pending pass. The one-argument inflate delegates
 * to the three-argument one with no parent, and that one inflates through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;

public final class EmptyStateBinding extends binding.BindingMapper {

    public static final int IS_EMPTY = 0;
    /**
     * The field has no initializer and the constructor does not call invalidateAll, so it starts
     * at 0. hasPendingBindings therefore reports false until invalidateAll sets it to 2.
     */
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

    /**
     * Takes the local field count from the caller and passes it through unchanged.
     */
    public EmptyStateBinding(View _root, int _localFieldCount, Object _bindingComponent
        ) {
        super(_root, _localFieldCount, _bindingComponent);
    }

    /** Inflates chat_bot_item_type_place_holder_layout and returns its binding. */
    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.chat_bot_item_type_place_holder_layout, root, attachToRoot);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

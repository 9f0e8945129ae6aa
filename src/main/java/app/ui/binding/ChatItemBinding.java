/*
 * Shows a chat item's content in a TextView at slot 1 under a ConstraintLayout root. setItem calls
 * invalidateAll, which marks bit 1 and requests a rebind. executeBindings takes and clears the
 * flags under the lock and writes the content, or null when no item is set, through
 * BindingAdapters.setText. The inflate helpers build the row from chat_bot_item_type_user_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.BindingAdapters;
import binding.BindingMapper;

import com.brivotra.android.milestone.model.ChatItem;

public final class ChatItemBinding extends BindingMapper {
    public static final int INCLUDES = 0;
    public final TextView contentText;
    /**
     * All bits are set at first, and construction resets the value to 2 through invalidateAll.
     */
    public long dirtyFlags = -1;
    private ChatItem item;
    public ChatItem getItem() { return item; }
    /** Kotlin's binding.item = x comes here: the row is bound again, so a reused row shows x. */
    public void setItem(ChatItem item) { this.item = item; invalidateAll(); }

    public ChatItemBinding(View view) {
        // mapBindings gets a slot count of 2 with no included layouts and no id map, so only slots
        // 0 and 1 are filled.
        this(view, BindingMapper.mapBindings(view, 2, null, null));
    }

    private ChatItemBinding(View view, Object[] bindings) {
        super(view, 0, null);
        this.contentText = ((TextView) bindings[1]);
        ((TextView) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String content;
        // Snapshotting and zeroing under one lock keeps a concurrent setItem from being lost; its
        // bit waits for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatItem chatItem = this.item;
        // A null content comes from either no bit in mask 3 or no item, but only the first case
        // skips the write below.
        if ((dirty & 3) == 0 || chatItem == null) {
            content = null;
        } else {
            content = chatItem.getContent();
        }
        if ((dirty & 3) != 0) {
            BindingAdapters.setText(this.contentText, content);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, and bit 1 passes the (dirty & 3) test in
            // executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        return false;
    }

    /** Inflates chat_bot_item_type_user_layout and returns its binding. */
    public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The class is final, so the layout must generate exactly this binding class, or the
        // implicit cast throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.chat_bot_item_type_user_layout, root, attachToRoot);
    }

    /**
     * The view gets no parent and is not attached, so parent layout params are not applied.
     */
    public static ChatItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

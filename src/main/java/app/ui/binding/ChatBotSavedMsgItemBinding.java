/*
 * Shows a saved chat message's title in a row whose only bound view is a TextView. setItem stores
 * the item and calls invalidateAll, which sets bit 1 and requests a rebind. executeBindings then
 * takes and clears the flags under the lock. If bit 0 or 1 was set, it passes the title, or null
 * when no item is set, to BindingAdapters.setText.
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

import com.brivotra.android.milestone.model.ChatBotSavedMsgItem;

public final class ChatBotSavedMsgItemBinding extends BindingMapper {
    public static final int INCLUDES = 0;
    /**
     * Every bit is set at first, but the constructor's invalidateAll replaces this with 2 before
     * any bind.
     */
    public long dirtyFlags = -1;
    private ChatBotSavedMsgItem item;
    public ChatBotSavedMsgItem getItem() { return item; }
    /** Kotlin's binding.item = x comes here: the row is bound again, so a reused row shows x. */
    public void setItem(ChatBotSavedMsgItem item) { this.item = item; invalidateAll(); }
    public final TextView titleText;

    public ChatBotSavedMsgItemBinding(View view) {
        // The two slots are 0 for the root ConstraintLayout and 1 for the title TextView, with no
        // includes and no id map.
        this(view, BindingMapper.mapBindings(view, 2, null, null));
    }

    private ChatBotSavedMsgItemBinding(View view, Object[] bindings) {
        super(view, 0, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.titleText = textView;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String title;
        // The flags are copied and zeroed in one locked step, so a setItem during the update
        // leaves a bit for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatBotSavedMsgItem aiContent = this.item;
        // A missing item gives a null title, and that null is still written when the row is dirty.
        if ((dirty & 3) == 0 || aiContent == null) {
            title = null;
        } else {
            title = aiContent.getTitle();
        }
        if ((dirty & 3) != 0) {
            BindingAdapters.setText(this.titleText, title);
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
        // Bit 1 is the only bit this class sets after construction, so the value is overwritten
        // rather than OR-ed.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int i, Object object) {
        return false;
    }

    /** Inflates chat_bot_msg_saved_item_layout and returns its binding. */
    public static ChatBotSavedMsgItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.chat_bot_msg_saved_item_layout, root, attachToRoot);
    }

    /**
     * The row is inflated without a parent and is not attached, so the caller must add the
     * returned root view.
     */
    public static ChatBotSavedMsgItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

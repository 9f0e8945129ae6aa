/*
 * Global layout listener that sizes a filler view in the last chat item so the list fills the
 * screen between the toolbar and the footer. On each layout pass it measures the free height and
 * passes it to the fragment's ChatAdapter. It then stretches the last item's
 * chatbot_item_container to the space the content leaves and unregisters itself. Until that
 * succeeds it keeps running on later layout passes.
 */
package app.chatbot;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.milestone.ui2.ChatAdapter;
import com.brivotra.android.milestone.model.firebase.MiscUtils;
import com.brivotra.android.milestone.R;

public final class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Toolbar toolbar;
    public final LinearLayout footer;
    public final View rootView;
    public final RecyclerView recyclerView;
    public final ChatBotFragment viewModel;

    public ChatLayoutListener(Toolbar toolbar, LinearLayout linearLayout, View view, RecyclerView recyclerView, ChatBotFragment chatBotFragment) {
        this.toolbar = toolbar;
        this.footer = linearLayout;
        this.rootView = view;
        this.recyclerView = recyclerView;
        this.viewModel = chatBotFragment;
    }

    @Override
    public final void onGlobalLayout() {
        int height = this.toolbar.getHeight();
        int height2 = this.footer.getHeight();
        int i = this.rootView.getContext().getResources().getDisplayMetrics().heightPixels;
        int computeVerticalScrollRange = this.recyclerView.computeVerticalScrollRange();
        // Free height is the screen height in pixels minus toolbar and footer, e.g. 2000 - 150 -
        // 250 = 1600; with 1200 px of content the filler then gets 400, and with 1800 px it gets 0
        // because the max below clamps negatives.
        int i2 = (i - height) - height2;
        ChatAdapter chatAdapter = this.viewModel.getAdapter();
        if (chatAdapter != null) {
            chatAdapter.setSelectedIndex(i2);
        }
        // Space left below the list content, given to the placeholder in the last item
        int max = Math.max(0, i2 - computeVerticalScrollRange);
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            // The last item has no view holder yet, so return with the listener still registered
            // and try again on the next layout pass.
            if (holder == null) {
                return;
            }
            try {
                View findViewById = holder.itemView.findViewById(R.id.chatbot_item_container);
                View view = findViewById;
                if (findViewById == null) {
                    view = null;
                }
                if (view != null) {
                    View view2 = view;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams2 = layoutParams;
                    if (layoutParams != null) {
                        layoutParams2.height = max;
                    }
                    view2.setLayoutParams(layoutParams2);
                }
                // Removed only after the height is set; if anything above throws, the catch logs
                // it and the listener stays to try again.
                this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } catch (Exception e) {
                MiscUtils.INSTANCE.logExceptionMessage("placeHolderError", e);
            }
        }
    }
}

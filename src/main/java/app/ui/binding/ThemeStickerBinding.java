package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivotra.android.milestone.R;
import com.brivotra.android.milestone.model.ThemeStickerData;

/**
 * The binding of theme_shop_sticker_list_item_layout, one row of the theme shop's sticker list.
 * The app's mapper builds it in place. It shows the sticker's title and producer and marks the
 * applied sticker with its badge; the row (itemContainer) and actionButton open the sticker.
 */
public final class ThemeStickerBinding extends ThemeStickerItemBinding {

    /** The preview strip (index 9) and the action layout (index 10) are found by id. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.themeStickerScroll, 9);
        viewsWithIds.put(R.id.themeStickerActionLayout, 10);
    }

    /** Bit 0: themeSticker, bit 1: rebind everything. */
    public long dirtyFlags = -1L;

    /** The row's root view. */
    public final View itemContainer;

    public ThemeStickerBinding(Object component, View root, ImageView cover, ImageView shadow,
            ImageView overlay, ImageView preview, ImageView badge, AppCompatButton stickerIcon,
            ConstraintLayout actionButton, TextView subtitleText, TextView titleText) {
        super(component, root, cover, shadow, overlay, preview, badge, stickerIcon, actionButton,
                subtitleText, titleText);
        itemContainer = root;
    }

    public ThemeStickerData getThemeSticker() {
        return mThemeSticker;
    }

    public void setThemeSticker(ThemeStickerData themeSticker) {
        mThemeSticker = themeSticker;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((dirty & 3L) == 0L) {
            return;
        }
        ThemeStickerData sticker = mThemeSticker;
        String title = sticker != null ? sticker.getTitle() : null;
        String producer = sticker != null ? sticker.getProducer() : null;
        boolean applied = sticker != null && sticker.isApplied();
        TextViewBindingAdapter.setText(titleText, title);
        TextViewBindingAdapter.setText(subtitleText, producer);
        stickerBadge.setVisibility(applied ? View.VISIBLE : View.GONE);
    }
}

/*
 * Holds the views of one theme sticker item and the ThemeStickerData bound to it. The constructor
 * passes view and obj to BindingMapper and stores each view in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;
import com.brivotra.android.milestone.model.ThemeStickerData;

public abstract class ThemeStickerItemBinding extends BindingMapper {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout actionButton;
    /**
     * The only non-final field; it stays null until assigned.
     */
    public ThemeStickerData mThemeSticker;
    public final ImageView stickerBadge;
    public final ImageView stickerCover;
    public final AppCompatButton stickerIcon;
    public final ImageView stickerOverlay;
    public final ImageView stickerPreview;
    public final ImageView stickerShadow;
    public final TextView subtitleText;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The five ImageView parameters share a type and map in order to cover, shadow, overlay,
     * preview and badge. textView becomes subtitleText and textView2 becomes titleText, so a swap
     * compiles but binds the wrong view.
     */
    public ThemeStickerItemBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        super(view, 0, obj);
        this.stickerCover = imageView;
        this.stickerShadow = imageView2;
        this.stickerOverlay = imageView3;
        this.stickerPreview = imageView4;
        this.stickerBadge = imageView5;
        this.stickerIcon = appCompatButton;
        this.actionButton = constraintLayout;
        this.subtitleText = textView;
        this.titleText = textView2;
    }

}

/*
 * Holds the views of the theme detail layout for a data-binding subclass. Twenty-seven views
 * arrive as constructor arguments in a fixed order from the subclass's slot array. Six more are
 * looked up by id here, after the base constructor has run. mViewModel is a plain field that the
 * subclass reads when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zaldelix.ThemeDetailViewModel;
import binding.BindingMapper;

/**
 * The theme detail screen: title, five theme images, ten preview images, three detail images, the
 * help and used-in texts, the action button and the floating announcement area.
 * MilestoneThemeBinding extends this class and observes five LiveData of the view model.
 */
public abstract class BaseViewBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.constraintlayout.widget.ConstraintLayout colorInfo;
    public final androidx.constraintlayout.widget.ConstraintLayout stickerInfo;
    public final android.widget.TextView actionText;
    public final androidx.appcompat.widget.AppCompatButton themeApplyBtn;
    /**
     * Null if the layout has no view with this id, as with the other five looked-up views.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView zaldeLixDetailInfoBackBtn;

    /**
     * The slot-supplied views start here, and their order matches the constructor parameters.
     */
    public final AppCompatButton actionButton;

    /**
     * The ten previews differ only by number, and the number is their constructor position.
     */
    public final ImageView previewImage1;
    public final ImageView previewImage2;
    public final ImageView previewImage3;
    public final ImageView previewImage4;
    public final ImageView previewImage5;
    public final ImageView previewImage6;
    public final ImageView previewImage7;
    public final ImageView previewImage8;
    public final ImageView previewImage9;
    public final ImageView previewImage10;

    public final TextView themeHelpText;

    /**
     * Three detail images, placed after the help text in the argument list.
     */
    public final ImageView detailImage1;
    public final ImageView detailImage2;
    public final ImageView detailImage3;

    public final TextView themeUsedInText;

    /**
     * The floating announcement group is the button area, the learn button, the text, the image
     * frame and the image area, in argument order.
     */
    public final ConstraintLayout floatingBtnArea;

    public final ImageButton btnAnnounceLearn;

    public final TextView floatingArea;

    public final FrameLayout floatingImg;

    public final ConstraintLayout floatingImgArea;

    /**
     * Five theme images, the last image group in the argument list, just before the title text.
     */
    public final ImageView themeImage1;
    public final ImageView themeImage2;
    public final ImageView themeImage3;
    public final ImageView themeImage4;
    public final ImageView themeImage5;

    public final TextView themeTitleText;

    /** Null until a caller assigns it. */
    public ThemeDetailViewModel mViewModel;

    /**
     * Matched by position only: the fifteen preview and detail images and the five theme images
     * share a type, so a swapped order compiles silently.
     */
    public BaseViewBinding(Object obj, View view, AppCompatButton actionButton, ImageView previewImage1,
            ImageView previewImage2, ImageView previewImage3, ImageView previewImage4, ImageView previewImage5,
            ImageView previewImage6, ImageView previewImage7, ImageView previewImage8, ImageView previewImage9,
            ImageView previewImage10, TextView themeHelpText, ImageView detailImage1, ImageView detailImage2,
            ImageView detailImage3, TextView themeUsedInText, ConstraintLayout floatingBtnArea,
            ImageButton btnAnnounceLearn, TextView floatingArea, FrameLayout floatingImg,
            ConstraintLayout floatingImgArea, ImageView themeImage1, ImageView themeImage2, ImageView themeImage3,
            ImageView themeImage4, ImageView themeImage5, TextView themeTitleText) {
        // Passes 5, matching the five LiveData the subclass observes, together with the root and
        // the binding component.
        super(view, 5, obj);
        // Looked up under the root view after super, so these six do not depend on the slot array.
        this.colorInfo = view.findViewById(com.brivotra.android.milestone.R.id.color_info);
        this.stickerInfo = view.findViewById(com.brivotra.android.milestone.R.id.sticker_info);
        this.actionText = view.findViewById(com.brivotra.android.milestone.R.id.action_text);
        this.themeApplyBtn = view.findViewById(com.brivotra.android.milestone.R.id.theme_apply_btn);
        this.progressBar = view.findViewById(com.brivotra.android.milestone.R.id.progress_bar);
        this.zaldeLixDetailInfoBackBtn = view.findViewById(com.brivotra.android.milestone.R.id.zalde_lix_detail_info_back_btn);
        // Each argument is stored exactly as given, with no null check.
        this.actionButton = actionButton;
        this.previewImage1 = previewImage1;
        this.previewImage2 = previewImage2;
        this.previewImage3 = previewImage3;
        this.previewImage4 = previewImage4;
        this.previewImage5 = previewImage5;
        this.previewImage6 = previewImage6;
        this.previewImage7 = previewImage7;
        this.previewImage8 = previewImage8;
        this.previewImage9 = previewImage9;
        this.previewImage10 = previewImage10;
        this.themeHelpText = themeHelpText;
        this.detailImage1 = detailImage1;
        this.detailImage2 = detailImage2;
        this.detailImage3 = detailImage3;
        this.themeUsedInText = themeUsedInText;
        this.floatingBtnArea = floatingBtnArea;
        this.btnAnnounceLearn = btnAnnounceLearn;
        this.floatingArea = floatingArea;
        this.floatingImg = floatingImg;
        this.floatingImgArea = floatingImgArea;
        this.themeImage1 = themeImage1;
        this.themeImage2 = themeImage2;
        this.themeImage3 = themeImage3;
        this.themeImage4 = themeImage4;
        this.themeImage5 = themeImage5;
        this.themeTitleText = themeTitleText;
    }
}

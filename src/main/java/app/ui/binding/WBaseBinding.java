package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.renvino.RenviNoViewModel;
import binding.BindingMapper;

/**
 * The thinking-trap result: a title and subtitle, the dominant, second and map distortions each
 * with an image and a text, and the next button. ThoughtDistortionBinding extends this class and
 * observes seven LiveData of the RenviNoViewModel.
 */
public abstract class WBaseBinding extends BindingMapper {

    public final AppCompatButton btnNext;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView dominantImage;

    public final TextView dominantText;

    public final ImageView secondImage;

    public final TextView secondText;

    public final ImageView mapImage;

    public final TextView mapText;

    public final AppCompatButton tvDominantDistortionType;

    public RenviNoViewModel viewModel;

    /**
     * Images and texts alternate in pairs; two TextViews or two ImageViews swapped still compile.
     */
    public WBaseBinding(Object obj, View view, AppCompatButton btnNext, TextView titleText, TextView subtitleText,
            ImageView dominantImage, TextView dominantText, ImageView secondImage, TextView secondText,
            ImageView mapImage, TextView mapText, AppCompatButton tvDominantDistortionType) {
        super(view, 7, obj);
        this.btnNext = btnNext;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dominantImage = dominantImage;
        this.dominantText = dominantText;
        this.secondImage = secondImage;
        this.secondText = secondText;
        this.mapImage = mapImage;
        this.mapText = mapText;
        this.tvDominantDistortionType = tvDominantDistortionType;
    }
}

/*
 * Holds the views of a dialog layout and creates them through DataBindingUtil. A subclass passes
 * the views in order to the constructor, which stores each one in a final field and also looks up
 * timerDoneImg by id in the root view. Both inflate overloads inflate
 * fragment_timer_complete_dialog, and the short one supplies no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;

import binding.BindingMapper;

import com.brivotra.android.milestone.R;

public abstract class AdBannerBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.ImageView timerDoneImg;
    /**
     * The static block below sets this to zero, and nothing in this class changes it.
     */
    public static final int sLayoutIndex;
    public final FrameLayout adContainer;
    public final AdView adView;
    public final FrameLayout container;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;

    static {
        sLayoutIndex = 0;
    }

    /**
     * Arguments are stored by position, and their order differs from the field order. The first
     * TextView becomes titleText and the last becomes subtitleText, while frameLayout is container
     * and frameLayout2 is adContainer.
     */
    public AdBannerBinding(Object obj, View view, TextView textView, FrameLayout frameLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, FrameLayout frameLayout2, AdView adView, ImageView imageView, TextView textView2) {
        super(view, 0, obj);
        // findViewById returns null when the hierarchy under view has no view with this id, so
        // timerDoneImg can be null.
        this.timerDoneImg = view.findViewById(com.brivotra.android.milestone.R.id.timer_done_img);
        this.titleText = textView;
        this.container = frameLayout;
        this.primaryButton = appCompatButton;
        this.secondaryButton = appCompatButton2;
        this.adContainer = frameLayout2;
        this.adView = adView;
        this.iconView = imageView;
        this.subtitleText = textView2;
    }

    public static AdBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_timer_complete_dialog, root, attachToRoot);
    }

    /**
     * With a null root nothing is attached and the false flag has no effect, so the caller must
     * place the inflated view itself.
     */
    public static AdBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

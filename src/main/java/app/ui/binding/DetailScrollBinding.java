/*
 * Collects the views of a scrollable result screen into public fields for callers to read. A
 * subclass passes sixteen views by position, and the constructor also looks up three icons by id
 * in the root view. Nothing here reads or writes view content, and progressState is assigned from
 * outside this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.procrastination.handlers.BurnoutTestViewModel;
import binding.BindingMapper;

/**
 * Holds the views of a scrollable result screen. progressState is the only non-final field and stays
 * null until it is assigned.
 */
public abstract class DetailScrollBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.ImageView detailIcon;
    /**
     * Like detailIcon, secondIcon and thirdIcon come from findViewById and are null when the root
     * hierarchy has no view with their id.
     */
    public final android.widget.ImageView secondIcon;
    public final android.widget.ImageView thirdIcon;
    public final AppCompatButton actionButton;
    public final TextView detailOne;
    public final TextView detailThree;
    public final TextView detailThreeText;
    public final TextView detailTwo;
    public final ImageView firstImage;
    public final TextView firstValueText;
    public final ImageView iconView;
    public final TextView labelText;
    public BurnoutTestViewModel progressState;
    public final ImageView resultIcon;
    public final ScrollView scrollView;
    public final ImageView secondImage;
    public final TextView secondValueText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Views are stored by position. textView, textView2 and textView3 become titleText,
     * subtitleText and labelText, and the first three ImageViews become iconView, firstImage and
     * secondImage. imageView4, which sits between textView9 and textView10, becomes resultIcon. A
     * caller that swaps two arguments of the same type still compiles but fills the wrong field.
     */
    public DetailScrollBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView4, TextView textView5, AppCompatButton appCompatButton, TextView textView6, TextView textView7, TextView textView8, TextView textView9, ImageView imageView4, TextView textView10, ScrollView scrollView2) {
        super(view, 9, obj);
        this.detailIcon = view.findViewById(com.brivotra.android.milestone.R.id.detail_icon);
        this.secondIcon = view.findViewById(com.brivotra.android.milestone.R.id.second_icon);
        this.thirdIcon = view.findViewById(com.brivotra.android.milestone.R.id.third_icon);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.labelText = textView3;
        this.iconView = imageView;
        this.firstImage = imageView2;
        this.secondImage = imageView3;
        this.detailOne = textView4;
        this.detailTwo = textView5;
        this.actionButton = appCompatButton;
        // textView6 becomes detailThree and textView7 becomes detailThreeText, while textView4 and
        // textView5 went to detailOne and detailTwo before the button.
        this.detailThree = textView6;
        this.detailThreeText = textView7;
        this.valueText = textView8;
        this.firstValueText = textView9;
        this.resultIcon = imageView4;
        this.secondValueText = textView10;
        this.scrollView = scrollView2;
    }
}

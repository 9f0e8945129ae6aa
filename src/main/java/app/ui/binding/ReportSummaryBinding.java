/*
 * Binding base for a summary layout. It stores eight views from its arguments and holds an
 * ItemViewModel field; ReportSummaryContentBinding reads the view model's name to fill titleText
 * and footerText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ItemViewModel;
import binding.BindingMapper;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ReportSummaryBinding extends BindingMapper {

    /**
     * Plain field: assigning it alone does not mark the binding dirty, so a rebind must be
     * requested separately.
     */
    public ItemViewModel viewModel;

    public final LottieAnimationView animationView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView hintText;

    public final ConstraintLayout contentLayout;

    public final AppCompatButton actionButton;

    public final TextView footerText;

    /**
     * titleText, subtitleText, valueText, hintText and footerText are all TextViews, so a swapped
     * pair compiles and wires the wrong view.
     */
    public ReportSummaryBinding(Object obj, View view, LottieAnimationView animationView, TextView titleText, TextView subtitleText, TextView valueText, TextView hintText, ConstraintLayout contentLayout, AppCompatButton actionButton, TextView footerText) {
        super(view, 1, obj);
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.procrastination.handlers.BurnoutTestViewModel;
import binding.BindingMapper;

/**
 * Binding of the burnout test screen (activity_burnout_test): the pager of questions, the five
 * answer texts, the back and next controls and the progress bar with its title.
 */
public abstract class BurnoutTestBinding extends BindingMapper {
    public final TextView burnoutNotAtAllText;
    public final TextView burnoutOftenText;
    public final TextView burnoutRarelyText;
    public final TextView burnoutSometimesText;
    public final ImageView burnoutTestBackBtn;
    public final TextView burnoutTestNextBtn;
    public final ProgressBar progress;
    public final TextView progress_title;
    public final ViewPager2 burnoutTestViewPager;
    public final TextView burnoutVeryOftenText;

    /** Read by executeBindings; the screen assigns it before the first bind. */
    public BurnoutTestViewModel viewModel;

    protected BurnoutTestBinding(Object bindingComponent, View root, TextView burnoutNotAtAllText,
            TextView burnoutOftenText, TextView burnoutRarelyText, TextView burnoutSometimesText,
            ImageView burnoutTestBackBtn, TextView burnoutTestNextBtn, ProgressBar progress,
            TextView progressTitle, ViewPager2 burnoutTestViewPager, TextView burnoutVeryOftenText) {
        super(root, 1, bindingComponent);
        this.burnoutNotAtAllText = burnoutNotAtAllText;
        this.burnoutOftenText = burnoutOftenText;
        this.burnoutRarelyText = burnoutRarelyText;
        this.burnoutSometimesText = burnoutSometimesText;
        this.burnoutTestBackBtn = burnoutTestBackBtn;
        this.burnoutTestNextBtn = burnoutTestNextBtn;
        this.progress = progress;
        this.progress_title = progressTitle;
        this.burnoutTestViewPager = burnoutTestViewPager;
        this.burnoutVeryOftenText = burnoutVeryOftenText;
    }
}

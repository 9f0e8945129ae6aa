/*
 * Base binding for a paged screen: a ViewPager2, a Lottie animation, a title, next, previous and
 * exit controls, and a RenviNoViewModel that OnboardingLottieBinding reads when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import binding.BindingMapper;
import app.renvino.RenviNoViewModel;

public abstract class OnboardingBinding extends BindingMapper {
    public final AppCompatButton renviNoBottomNextBtn;
    public final LottieAnimationView animationView;
    public final ImageButton renviNoNextBtn;
    public final ImageButton renviNoPreviousBtn;
    public final ViewPager2 pager;
    public final AppCompatButton renviNoExitBtn;
    public final TextView titleText;

    /**
     * This field is public and has no setter here, and assigning it does not invalidate the
     * binding, so a new value shows only after the next binding pass.
     */
    public RenviNoViewModel viewModel;

    public OnboardingBinding(Object obj, View view, 
                             AppCompatButton appCompatButton, 
                             TextView textView, 
                             AppCompatButton appCompatButton2, 
                             LottieAnimationView lottieAnimationView, 
                             ImageButton imageButton, 
                             ImageButton imageButton2, 
                             ViewPager2 viewPager2) {
        // The 1 matches the single slot, 0, in which OnboardingLottieBinding registers its live
        // data and which its onFieldChange handles.
        super(view, 1, obj);
        this.renviNoBottomNextBtn = appCompatButton;
        this.titleText = textView;
        this.renviNoExitBtn = appCompatButton2;
        this.animationView = lottieAnimationView;
        this.renviNoNextBtn = imageButton;
        this.renviNoPreviousBtn = imageButton2;
        this.pager = viewPager2;
    }
}

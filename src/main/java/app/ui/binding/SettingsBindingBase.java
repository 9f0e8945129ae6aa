/*
 * Base binding for a timer screen with icon controls, save, cancel, reset and start buttons, hour,
 * minute and second NumberPickers, a circular progress indicator, an ad banner, and labels for
 * time left, breaks and the focusing sound. The constructor stores the views it is handed in
 * order, except the sound row and image, which it looks up in the root view itself. Subclasses
 * supply invalidateAll, and setViewModel relies on it to schedule a rebind after storing the
 * TimerViewModel in state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import binding.BindingMapper;
import app.callback.TimerViewModel;

public abstract class SettingsBindingBase extends BindingMapper {

  public final ImageView previewImage;
  public final TextView titleText;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final ImageView closeIcon;
  public final AppCompatButton saveButton;
  public final AppCompatButton cancelButton;
  public final TextView hourLabel;
  public final TextView minuteLabel;
  public final ImageView playIcon;
  public final ImageView pauseIcon;
  public final ImageView stopIcon;
  public final ImageView nextIcon;
  public final TextView timeText;
  public final TextView durationText;
  public final AppCompatButton resetButton;
  /**
   * Hours, minutes and seconds each have their own picker; pickerContainer is passed between the
   * hour and minute pickers, so argument order, not type, decides which NumberPicker lands in
   * which field.
   */
  public final NumberPicker hourPicker;
  public final LinearLayout pickerContainer;
  public final NumberPicker minutePicker;
  public final NumberPicker secondPicker;
  public final AppCompatButton startButton;
  public final TextView statusText;
  public final TextView hintText;
  public final AdView adView;
  public final View divider;
  public final TextView counterText;
  public final FrameLayout contentFrame;
  public final CircularProgressIndicator progressIndicator;
  public final TextView leftLabel;
  public final TextView rightLabel;
  /**
   * The constructor's last seven parameters fill these seven fields in the same order.
   */
  public final LinearLayout pickerLayout;
  public final ConstraintLayout timerLayout;
  public final ConstraintLayout progressLayout;
  public final TextView timeLeftText;
  public final TextView breakText;
  public final TextView focusingSoundTitleText;
  public final TextView txtFocusingSound;
  // The focusing-sound indicator (its row and animated image), found by id in the constructor.
  public final LinearLayout soundLayout;
  public final ImageView soundImage;
  /**
   * Held under the name state; getViewModel returns it and setViewModel replaces it and then
   * invalidates.
   */
  public TimerViewModel state;

    /**
     * Arguments of the same view type are told apart only by position: the first four ImageViews
     * become previewImage, leftIcon, rightIcon and closeIcon, so a caller that reorders views
     * swaps fields without any error.
     */
    public SettingsBindingBase(Object obj, View view, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, ImageView imageView4, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, TextView textView2, TextView textView3, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, TextView textView4, TextView textView5, AppCompatButton appCompatButton3, NumberPicker numberPicker, LinearLayout linearLayout, NumberPicker numberPicker2, NumberPicker numberPicker3, AppCompatButton appCompatButton4, TextView textView6, TextView textView7, AdView adView, View view2, TextView textView8, FrameLayout frameLayout, CircularProgressIndicator circularProgressIndicator, TextView textView9, TextView textView10,
            LinearLayout pickerLayout, ConstraintLayout timerLayout, ConstraintLayout progressLayout, TextView timeLeftText,
            TextView breakText, TextView focusingSoundTitleText, TextView txtFocusingSound) {
        super(view, 11, obj);
        // Looked up with findViewById rather than passed in, so these two fields are null when the
        // root view has no view with those ids.
        this.soundLayout = view.findViewById(com.brivotra.android.milestone.R.id.timer_sound_layout);
        this.soundImage = view.findViewById(com.brivotra.android.milestone.R.id.timer_sound_image);
    this.previewImage = imageView;
    this.titleText = textView;
    this.leftIcon = imageView2;
    this.rightIcon = imageView3;
    this.closeIcon = imageView4;
    this.saveButton = appCompatButton;
    this.cancelButton = appCompatButton2;
    this.hourLabel = textView2;
    this.minuteLabel = textView3;
    this.playIcon = imageView5;
    this.pauseIcon = imageView6;
    this.stopIcon = imageView7;
    this.nextIcon = imageView8;
    this.timeText = textView4;
    this.durationText = textView5;
    this.resetButton = appCompatButton3;
    this.hourPicker = numberPicker;
    this.pickerContainer = linearLayout;
    this.minutePicker = numberPicker2;
    this.secondPicker = numberPicker3;
    this.startButton = appCompatButton4;
    this.statusText = textView6;
    this.hintText = textView7;
    this.adView = adView;
    this.divider = view2;
    this.counterText = textView8;
    this.contentFrame = frameLayout;
    this.progressIndicator = circularProgressIndicator;
    this.leftLabel = textView9;
    this.rightLabel = textView10;
    this.pickerLayout = pickerLayout;
    this.timerLayout = timerLayout;
    this.progressLayout = progressLayout;
    this.timeLeftText = timeLeftText;
    this.breakText = breakText;
    this.focusingSoundTitleText = focusingSoundTitleText;
    this.txtFocusingSound = txtFocusingSound;
    }

    /**
     * Returns whatever was last stored in state, which is null before setViewModel is called.
     */
    public TimerViewModel getViewModel() {
        return state;
    }

    /**
     * The screen's view model is held in state; setting it rebinds every view.
     */
    public void setViewModel(TimerViewModel viewModel) {
        this.state = viewModel;
        invalidateAll();
    }
}

/*
 * Base binding for an onboarding step that asks for a daily time, with next, previous, skip and
 * menu-style next controls plus title, description, hint and progress text. The constructor only
 * stores the views it is given, in argument order. Subclasses implement setName, setEmail and
 * setPhone; the three public String fields are not written by anything here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public abstract class DialogBindingBase2 extends BindingMapper {

  public final TextView progressText;
  public final View divider;
  public final TextView titleText;
  /**
   * Hour and minute are entered in two separate EditText fields; the minute field is
   * onboardingDailyTimeMinEditText further down.
   */
  public final EditText onboardingDailyTimeHourEditText;
  public final ImageView iconImage;
  public final ConstraintLayout rootLayout;
  public final EditText onboardingDailyTimeMinEditText;
  public final ImageButton onboardingDailyTimeNextBtn;
  /**
   * The menu-style next control is an AppCompatButton, while next and previous are ImageButtons
   * and skip is a plain TextView.
   */
  public final AppCompatButton onboardingDailyTimeNextMenuBtn;
  public final ImageButton onboardingDailyTimePreviousBtn;
  public final TextView onboardingDailyTimeSkipBtn;
  public final TextView descriptionText;
  public final TextView hintText;
  /**
   * Plain public fields with no getters; the abstract setters below are how subclasses receive new
   * values.
   */
  public String name;
  public String email;
  public String phone;

    public DialogBindingBase2(Object obj, View view, TextView textView, View view2, TextView textView2, EditText editText, ImageView imageView, ConstraintLayout constraintLayout, EditText editText2, ImageButton imageButton, AppCompatButton appCompatButton, ImageButton imageButton2, TextView textView3, TextView textView4, TextView textView5) {
        super(view, 0, obj);
    this.progressText = textView;
    this.divider = view2;
    this.titleText = textView2;
    this.onboardingDailyTimeHourEditText = editText;
    this.iconImage = imageView;
    this.rootLayout = constraintLayout;
    this.onboardingDailyTimeMinEditText = editText2;
    this.onboardingDailyTimeNextBtn = imageButton;
    this.onboardingDailyTimeNextMenuBtn = appCompatButton;
    this.onboardingDailyTimePreviousBtn = imageButton2;
    this.onboardingDailyTimeSkipBtn = textView3;
    this.descriptionText = textView4;
    this.hintText = textView5;
    }

    public abstract void setName(String str);

    public abstract void setEmail(String str);

    public abstract void setPhone(String str);
}

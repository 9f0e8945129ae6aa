/*
 * Base binding for a scrolling form screen that holds a BurnoutTestViewModel and its views.
 * Sixteen views arrive as constructor arguments and are stored as final fields, and six more are
 * looked up by id under root in the constructor. setViewModel replaces the model and calls
 * invalidateAll, so the next pass reads from the new model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;
import app.procrastination.handlers.BurnoutTestViewModel;

public abstract class ScrollableFormBinding2 extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.ImageView crastinationResultBackBtn;
    public final androidx.constraintlayout.widget.ConstraintLayout crastinationResultContainer;
    public final android.widget.ImageView crastinationResultImg;
    public final android.widget.ImageView crastinationResultImgShareBtn;
    public final android.widget.ImageView crastinationResultImgSaveBtn;
    public final androidx.appcompat.widget.AppCompatButton crastinationResultTestShareBtn;
   /**
    * Public and not final, so code can also assign it directly; that skips the invalidateAll that
    * setViewModel performs, and no rebind is scheduled.
    */
   public BurnoutTestViewModel mViewModel;
   public final ImageView arrowIcon;
   public final TextView startText;
   public final ImageView imageOne;
   public final TextView titleText;
   public final ImageView imageThree;
   public final TextView footerText;
   public final ScrollView scrollView;
   public final ImageView imageTwo;
   public final TextView reminderText;
   public final AppCompatButton saveButton;
   public final TextView subtitleText;
   public final TextView dateText;
   public final TextView hintText;
   public final TextView noteText;
   public final ConstraintLayout rootLayout;
   public final TextView endText;

   public ScrollableFormBinding2(Object component, View root, TextView titleText, TextView subtitleText, TextView dateText, ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView startText, TextView endText, AppCompatButton saveButton, TextView hintText, TextView noteText, TextView reminderText, ConstraintLayout rootLayout, ImageView arrowIcon, TextView footerText, ScrollView scrollView) {
      super(root, 9, component);
        // findViewById returns null when root has no view with that id, so any of these six fields
        // can be null if the inflated layout lacks it. None of these assignments reads another
        // field, so their order relative to the argument views does not matter.
        this.crastinationResultBackBtn = root.findViewById(com.brivotra.android.milestone.R.id.crastination_result_back_btn);
        this.crastinationResultContainer = root.findViewById(com.brivotra.android.milestone.R.id.crastination_result_container);
        this.crastinationResultImg = root.findViewById(com.brivotra.android.milestone.R.id.crastination_result_img);
        this.crastinationResultImgShareBtn = root.findViewById(com.brivotra.android.milestone.R.id.crastination_result_img_share_btn);
        this.crastinationResultImgSaveBtn = root.findViewById(com.brivotra.android.milestone.R.id.crastination_result_img_save_btn);
        this.crastinationResultTestShareBtn = root.findViewById(com.brivotra.android.milestone.R.id.crastination_result_test_share_btn);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.dateText = dateText;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.startText = startText;
      this.endText = endText;
      this.saveButton = saveButton;
      this.hintText = hintText;
      this.noteText = noteText;
      this.reminderText = reminderText;
      this.rootLayout = rootLayout;
      this.arrowIcon = arrowIcon;
      this.footerText = footerText;
      this.scrollView = scrollView;
   }

    /**
     * Returns the field as it stands, null until a model is assigned.
     */
    public app.procrastination.handlers.BurnoutTestViewModel getViewModel() {
        return mViewModel;
    }

    /** Sets the view model and schedules a full pass, as every bound value is read from it. */
    public void setViewModel(app.procrastination.handlers.BurnoutTestViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }
}

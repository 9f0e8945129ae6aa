/*
 * Base binding for a screen with an image, a title, a RecyclerView, and complete and skip controls
 * separated by a divider. It stores the views it is handed and leaves viewModel for callers to
 * assign.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;
import app.renvino.RenviNoViewModel;

public abstract class RecyclerBindingBase extends BindingMapper {

  public final ImageView imageView;
  public final TextView titleView;
  public final AppCompatButton reportValueOfInterestCompleteBtn;
  public final View divider;
  public final TextView reportValueOfInterestSkipBtn;
  public final RecyclerView recyclerView;
  /**
   * Not set by the constructor and with no setter here, so it stays null until assigned directly.
   */
  public RenviNoViewModel viewModel;

  public RecyclerBindingBase(Object obj, View view, ImageView imageView, TextView textView, AppCompatButton appCompatButton, View view2, TextView textView2, RecyclerView recyclerView) {
        super(view, 1, obj);
    this.imageView = imageView;
    this.titleView = textView;
    this.reportValueOfInterestCompleteBtn = appCompatButton;
    this.divider = view2;
    this.reportValueOfInterestSkipBtn = textView2;
    this.recyclerView = recyclerView;
  }
}

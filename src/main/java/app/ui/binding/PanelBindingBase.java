/*
 * Base for panel bindings: it stores the root ConstraintLayout, content frame, action button and
 * label it is given, and passes the root view and obj to BindingMapper with a count of 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ItemViewModel;
import binding.BindingMapper;

public abstract class PanelBindingBase extends BindingMapper {

  public final ConstraintLayout root;
  public final FrameLayout contentFrame;
  public final AppCompatButton actionButton;
  public final TextView label;
  /**
   * Public and left null by the constructor; callers assign it directly.
   */
  public ItemViewModel viewModel;

    public PanelBindingBase(View view, FrameLayout frameLayout, TextView textView, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, Object obj) {
        super(view, 0, obj);
    this.root = constraintLayout;
    this.contentFrame = frameLayout;
    this.actionButton = appCompatButton;
    this.label = textView;
    }
}

/*
 * Base binding for a single-field edit form with ok and cancel buttons, a clear icon and an error
 * label; FormBinding extends it and keeps inputField in step with viewModel.inputData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;
import app.setting.EditFormViewModel;

public abstract class EditFormBindingBase2 extends BindingMapper {

  public final AppCompatButton okButton;
  public final AppCompatButton cancelButton;
  public final ImageView clearIcon;
  public final EditText inputField;
  public final TextView errorText;
  /**
   * Public and not set by the constructor; FormBinding reads it in executeBindings and binds no
   * value from it while it is null.
   */
  public EditFormViewModel viewModel;

    public EditFormBindingBase2(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ImageView imageView, EditText editText, TextView textView) {
        super(view, 1, obj);
    this.okButton = appCompatButton;
    this.cancelButton = appCompatButton2;
    this.clearIcon = imageView;
    this.inputField = editText;
    this.errorText = textView;
    }
}

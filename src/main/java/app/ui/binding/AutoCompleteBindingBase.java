/*
 * Base binding for a form with two auto-complete fields, a text input, several buttons, an icon
 * and labels; the constructor only stores the views it is handed and leaves binding to subclasses.
 * AutoCompleteTextListener reads inputEdit and viewModel from this type when it writes edited text
 * back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import binding.BindingMapper;
import app.setting.EditFormViewModel;

public abstract class AutoCompleteBindingBase extends BindingMapper {

  public final AutoCompleteTextView searchField;
  public final ImageButton backButton;
  public final AppCompatButton clearButton;
  public final TextView hintText;
  public final AppCompatButton submitButton;
  public final TextInputEditText inputEdit;
  public final FrameLayout frame;
  public final ImageView iconView;
  public final AutoCompleteTextView suggestField;
  public final AppCompatButton actionButton;
  public final TextView emptyText;
  /**
   * Public and left null by the constructor; AutoCompleteTextListener copies inputEdit's text into
   * this model's emailData only once it has been assigned.
   */
  public EditFormViewModel viewModel;

    public AutoCompleteBindingBase(Object obj, View view, AutoCompleteTextView autoCompleteTextView, ImageButton imageButton, AppCompatButton appCompatButton, TextView textView, AppCompatButton appCompatButton2, TextInputEditText textInputEditText, FrameLayout frameLayout, ImageView imageView, AutoCompleteTextView autoCompleteTextView2, AppCompatButton appCompatButton3, TextView textView2) {
        super(view, 6, obj);
    this.searchField = autoCompleteTextView;
    this.backButton = imageButton;
    this.clearButton = appCompatButton;
    this.hintText = textView;
    this.submitButton = appCompatButton2;
    this.inputEdit = textInputEditText;
    this.frame = frameLayout;
    this.iconView = imageView;
    this.suggestField = autoCompleteTextView2;
    this.actionButton = appCompatButton3;
    this.emptyText = textView2;
    }
}

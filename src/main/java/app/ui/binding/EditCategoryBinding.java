package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.ItemViewModel;

public abstract class EditCategoryBinding extends binding.BindingMapper {
    public final EditText nameEdit;

    public final EditText iconEdit;
    public final EditText colorEdit;
    public final EditText noteEdit, firstEdit, secondEdit, thirdEdit, fourthEdit;

    public final AppCompatButton saveButton;
    public final ImageButton clearButton;
    public final TextView hintView;
    public final TextView nameLabel;
    public ItemViewModel mViewModel;

    /**
     * focal0 to focal3 fill firstEdit to fourthEdit, textView0 becomes hintView and textView1
     * becomes nameLabel. colorEdit comes before iconEdit0 here, although the fields list iconEdit
     * first. With eight EditText parameters, only this order keeps each field on its own view.
     */
    public EditCategoryBinding(Object _bindingComponent, View _root, EditText nameEdit0,
                                  EditText colorEdit, EditText iconEdit0, EditText noteEdit, ImageButton clearButton,
                                  AppCompatButton savebutton, TextView textView0, TextView textView1,
                                  EditText focal0, EditText focal1, EditText focal2, EditText focal3) {

        super(_root, 3, _bindingComponent);
        this.nameEdit = nameEdit0;
        this.colorEdit = colorEdit;
        this.iconEdit = iconEdit0;
        this.noteEdit = noteEdit;
        this.clearButton = clearButton;
        this.saveButton = savebutton;
        this.firstEdit = focal0;
        this.secondEdit = focal1;
        this.thirdEdit = focal2;
        this.fourthEdit = focal3;
        this.hintView = textView0;
        this.nameLabel = textView1;

    }


}

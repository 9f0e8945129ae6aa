/*
 * Base binding for a form with eight EditText fields, two labels, an icon and a save button, plus
 * a GoalFormState view model kept in a public field. The constructor takes the views in positional
 * order. It also looks up three more buttons by id on the given root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import dailyTime.actions.GoalFormState;
import binding.BindingMapper;

public abstract class EditFormBinding2 extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final androidx.appcompat.widget.AppCompatButton signEditDailyTimeBtn;
    public final androidx.appcompat.widget.AppCompatButton brireVioSaveBtn;
    public final android.widget.TextView brireVioSkipBtn;
    public final EditText extraEdit;
    public final EditText extraEdit1;
    public final EditText firstEdit;
    public final EditText fifthEdit;
    
    public final AppCompatButton saveButton;
    public final EditText fourthEdit;
    public final ImageView iconView;
    
    public final EditText secondEdit;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final EditText thirdEdit;
    
    public final EditText sixthEdit;

    public GoalFormState viewModel;

    /**
     * The fifth through eighth EditText arguments go to fifthEdit, sixthEdit, extraEdit and
     * extraEdit1 in that order. The two TextViews that follow the button become firstLabel and
     * secondLabel.
     */
    public EditFormBinding2(Object obj, View view, 
                            EditText editText, 
                            EditText editText2, 
                            EditText editText3, 
                            EditText editText4, 
                            ImageView imageView, 
                            EditText editText5, 
                            EditText editText6, 
                            AppCompatButton appCompatButton, 
                            TextView textView, 
                            TextView textView2, 
                            EditText editText7, 
                            EditText editText8) {
        
        super(view, 10, obj);
        // findViewById returns null when no descendant of view has the id, so each of these three
        // fields is null if the inflated layout lacks that id. Check for null before using them.
        this.signEditDailyTimeBtn = view.findViewById(com.brivotra.android.milestone.R.id.sign_edit_daily_time_btn);
        this.brireVioSaveBtn = view.findViewById(com.brivotra.android.milestone.R.id.brire_vio_save_btn);
        this.brireVioSkipBtn = view.findViewById(com.brivotra.android.milestone.R.id.brire_vio_skip_btn);
        this.firstEdit = editText;
        this.secondEdit = editText2;
        this.thirdEdit = editText3;
        this.fourthEdit = editText4;
        this.iconView = imageView;
        this.fifthEdit = editText5;
        this.sixthEdit = editText6;
        this.saveButton = appCompatButton;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.extraEdit = editText7;
        this.extraEdit1 = editText8;
    }
}

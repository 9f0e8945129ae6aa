package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;

/**
 * Form base with eight EditText fields, labels, an image and a login button. mViewModel starts
 * null and is not set here.
 */
public abstract class BaseFormBinding extends binding.BindingMapper {

    public final android.widget.EditText countText;
    public final android.widget.EditText editText;
    public final android.widget.EditText editText1;
    public final android.widget.EditText editText10;
    public final android.widget.EditText editText2;
    public final android.widget.EditText editText3;
    public final android.widget.EditText editText4;
    public final android.widget.EditText editText5;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView labelText;
    public final androidx.appcompat.widget.AppCompatButton login;
    public final android.widget.TextView tipTitle;
    public final android.widget.TextView title;
    public app.signin.SignViewModel mViewModel;

    /**
     * The eight EditText parameters are positional, so swapping two still compiles and fills the
     * wrong fields.
     */
    public BaseFormBinding(Object _bindingComponent, View _root, android.widget.EditText countText
        , android.widget.EditText editText, android.widget.TextView labelText, android.widget.ImageView imageView
        , android.widget.EditText editText1, android.widget.EditText editText10, android.widget.EditText editText2
        , android.widget.EditText editText3, androidx.appcompat.widget.AppCompatButton login, android.widget.TextView tipTitle
        , android.widget.EditText editText4, android.widget.EditText editText5, android.widget.TextView title
        ) {
        // 10 local fields, so observed change ids range from 0 to 9.
        super(_root, 10, _bindingComponent);
        this.countText = countText;
        this.editText = editText;
        this.labelText = labelText;
        this.imageView = imageView;
        this.editText1 = editText1;
        this.editText10 = editText10;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.login = login;
        this.tipTitle = tipTitle;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.title = title;
    }

    /** Inflates fragment_set_daily_time and returns its binding. */
    public static BaseFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_set_daily_time, root, attachToRoot);
    }

    public static BaseFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.Category;

public abstract class CategoryItemBinding extends b1.o_2 {
    public static final int NONE = 0;
    public final CheckBox selectCheck;
    public final CheckBox starCheck;
    public final TextView titleView;
    public final TextView countView;
    public final ImageView iconView;
    public final ImageView colorView;
    public Category mCategory;
    public String mNote;

    /**
     * iconView10 becomes colorView, and the other trailing 0s are dropped from the names. Order
     * matters because both check boxes share a type.
     */
    public CategoryItemBinding(Object _bindingComponent, View _root, ImageView iconView0, TextView titleView0,
                                  ImageView iconView10, CheckBox selectCheck0, TextView countView0,
                                  CheckBox starCheck) {
        super(_root, 0, _bindingComponent);
        this.selectCheck = selectCheck0;
        this.starCheck = starCheck;
        this.titleView = titleView0;
        this.countView = countView0;
        this.iconView = iconView0;
        this.colorView = iconView10;

    }
}

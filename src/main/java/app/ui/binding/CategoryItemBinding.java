/*
 * Abstract binding for a category row with three checkboxes, two text views and two images.
 * Subclasses receive the views through the constructor and implement the rebind hooks. Setting the
 * category triggers a full rebind through invalidateAll, while the subclass reads mNote during its
 * pass. The static inflate methods delegate to DataBindingUtil for edit_category_item_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.Category;

public abstract class CategoryItemBinding extends binding.BindingMapper {
    public static final int NONE = 0;
    public final CheckBox selectCheck;
    public final CheckBox starCheck;
    /** The category's "public" toggle. */
    public final CheckBox publicCheck;
    public final TextView titleView;
    public final TextView countView;
    public final ImageView iconView;
    public final ImageView colorView;
    protected Category mCategory;
    public Category getMCategory() { return mCategory; }
    /** Kotlin's binding.mCategory = x comes here: the row is bound again, so a reused row shows x. */
    public void setMCategory(Category mCategory) { this.mCategory = mCategory; invalidateAll(); }
    /**
     * Assigning this schedules nothing by itself; the new value is only picked up at the next
     * binding pass.
     */
    public String mNote;

    /**
     * The parameter order differs from the fields: the first ImageView becomes iconView and the
     * second becomes colorView. publicCheck is not a parameter; it is looked up by id and is null
     * if the root has no view with that id.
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
        this.publicCheck = _root.findViewById(R.id.public_check);

    }

    /** Inflates edit_category_item_layout and returns its binding. */
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.edit_category_item_layout, root, attachToRoot);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

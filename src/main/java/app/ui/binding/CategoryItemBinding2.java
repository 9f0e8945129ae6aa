/*
 * Base for a category row binding. It keeps the icon and title views given at construction, while
 * category and colorValue are plain fields that a subclass's binding pass reads, so assigning them
 * schedules nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.BindingMapper;

import com.brivotra.android.milestone.model.Category;

public abstract class CategoryItemBinding2 extends BindingMapper {
    public static final int NO_INDEX = 0;

    public Category category;

    public final ImageView iconImage;

    public String colorValue;

    public final TextView titleText;

    public CategoryItemBinding2(View view, ImageView iconImage, TextView titleText, Object obj) {
        super(view, 0, obj);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}

package app.ui.binding;

import android.view.View;

/**
 * imageView12 is a CheckBox, not an ImageView. mActionPlan is not set here and starts null.
 */
public abstract class BaseActionPlanItemBinding extends binding.BindingMapper {

    public static final int MESSAGE = 0;

    public final android.widget.CheckBox imageView12;
    public final android.widget.ImageView imageView13;
    public final android.widget.ImageView imageView14;
    public final android.widget.ImageView imageView15;
    public final android.widget.ImageView imageView16;
    public final android.widget.ImageView imageView17;
    public final android.widget.TextView textView16;
    public final android.widget.TextView textView17;
    public com.brivotra.android.milestone.model.ActionPlan mActionPlan;

    /**
     * Arguments are positional and five share the ImageView type, so swapping two still compiles.
     */
    public BaseActionPlanItemBinding(Object _bindingComponent, View _root, android.widget.CheckBox imageView12
        , android.widget.TextView textView16, android.widget.ImageView imageView13, android.widget.ImageView imageView14
        , android.widget.ImageView imageView15, android.widget.TextView textView17, android.widget.ImageView imageView16
        , android.widget.ImageView imageView17
        ) {
        super(_root, 0, _bindingComponent);
        this.imageView12 = imageView12;
        this.textView16 = textView16;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.textView17 = textView17;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
    }
}

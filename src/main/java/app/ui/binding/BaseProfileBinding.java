/*
 * Base binding holding seven views: back, edit and two further images, a container
 * ConstraintLayout, and two texts. All of them are stored once from constructor arguments, and
 * nothing is bound from data.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseProfileBinding extends binding.BindingMapper {

    public final android.widget.ImageView backView;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final android.widget.ImageView editImage;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView tagGoal;
    public final android.widget.TextView textView;

    /**
     * Argument order differs from field order: editImage comes before containerLayout, and a
     * subclass must follow the parameter list.
     */
    public BaseProfileBinding(Object _bindingComponent, View _root, android.widget.ImageView backView
        , android.widget.ImageView editImage, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.widget.ImageView imageView
        , android.widget.ImageView iconView, android.widget.TextView tagGoal, android.widget.TextView textView
        ) {
        super(_root, 0, _bindingComponent);
        this.backView = backView;
        this.editImage = editImage;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.iconView = iconView;
        this.tagGoal = tagGoal;
        this.textView = textView;
    }
}

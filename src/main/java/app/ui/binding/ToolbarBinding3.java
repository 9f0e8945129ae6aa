/*
 * Abstract base that stores a toolbar, its navigation button, an action button and a title view
 * passed in by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import binding.BindingMapper;

public abstract class ToolbarBinding3 extends BindingMapper {

    public ToolbarBinding3(Object bindingComponent, View view, ImageButton navigationButton, AppCompatButton actionButton, TextView titleTextView, Toolbar toolbarView) {
        super(view, 0, bindingComponent);

        // 初始化字段
        backButton = navigationButton;
        // this. is needed because the parameter shares the field's name; without it the parameter
        // would assign itself and the final field would stay unassigned, which does not compile.
        this.actionButton = actionButton;
        titleView = titleTextView;
        toolbar = toolbarView;

        return;
    }

    public final ImageButton backButton;

    public final AppCompatButton actionButton;

    public final TextView titleView;

    public final Toolbar toolbar;
}

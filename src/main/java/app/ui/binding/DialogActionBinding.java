/*
 * Abstract base that holds five views of a dialog action row, two buttons, an icon and two text
 * views, which subclasses pass in by constructor position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingMapper;

public abstract class DialogActionBinding extends BindingMapper {

    public static final int DEFAULT_ID = 0;

    public DialogActionBinding(Object bindingComponent, View view, AppCompatButton button, ImageView imageView, AppCompatButton cancelButton, TextView titleTextView, TextView messageTextView) {
        // Passes DEFAULT_ID (0) as the second BindingMapper argument.
        super(view, DEFAULT_ID, bindingComponent);

        // 初始化字段
        primaryButton = button;
        iconView = imageView;
        // The parameter named cancelButton is stored in secondaryButton.
        secondaryButton = cancelButton;
        titleView = titleTextView;
        subtitleView = messageTextView;

        return;
    }

    public final AppCompatButton primaryButton;

    public final ImageView iconView;

    public final AppCompatButton secondaryButton;

    public final TextView titleView;

    public final TextView subtitleView;
}

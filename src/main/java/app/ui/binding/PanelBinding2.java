/*
 * Stores four views of a reminder panel and a non-final ItemViewModel slot, mController, which the
 * constructor leaves null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ItemViewModel;
import binding.BindingMapper;

public abstract class PanelBinding2 extends BindingMapper {
    public final ConstraintLayout eta2;
    public final AppCompatButton deleteReminder;
    public final FrameLayout reminderTimePanel;
    public final TextView reminderTitle;
    public ItemViewModel mController;

    /**
     * Unlike the other bindings here, _root comes first and _bindingComponent last. The four view
     * types are distinct, so swapping any two of them fails to compile.
     */
    public PanelBinding2(View _root, FrameLayout reminderTimePanel, TextView reminderTitle, AppCompatButton deleteReminder, ConstraintLayout eta2, Object _bindingComponent) {
        super(_root, 1, _bindingComponent);
        this.eta2 = eta2;
        this.deleteReminder = deleteReminder;
        this.reminderTimePanel = reminderTimePanel;
        this.reminderTitle = reminderTitle;
    }
}

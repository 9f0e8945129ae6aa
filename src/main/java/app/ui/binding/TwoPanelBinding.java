/*
 * Stores two panels and two TextViews for subclasses, with one constructor overload for each panel
 * type. The panel fields are typed View so either type fits, and users must cast back to whatever
 * the chosen constructor stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public abstract class TwoPanelBinding extends BindingMapper {
    public final View leftPanel;
    public final View rightPanel;
    public final TextView subtitleText;
    public final TextView textView16;

    /**
     * This overload puts the text first: textView becomes textView16, textView2 becomes
     * subtitleText, imageView becomes leftPanel and textView3 becomes rightPanel.
     */
    public TwoPanelBinding(Object obj, View view, TextView textView, TextView textView2, ImageView imageView, TextView textView3) {
        super(view, 0, obj);
        this.textView16 = textView;
        this.subtitleText = textView2;
        this.leftPanel = imageView;
        this.rightPanel = textView3;
    }

    /**
     * This overload puts the panels first: the two ConstraintLayouts fill leftPanel and
     * rightPanel, then the two TextViews fill textView16 and subtitleText.
     */
    public TwoPanelBinding(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        super(view, 0, obj);
        this.leftPanel = constraintLayout;
        this.rightPanel = constraintLayout2;
        this.textView16 = textView;
        this.subtitleText = textView2;
    }
}

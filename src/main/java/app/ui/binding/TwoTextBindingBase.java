/*
 * Base binding that stores a primary and a secondary TextView and passes the root view and obj to
 * BindingMapper with a count of 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class TwoTextBindingBase extends BindingMapper {

  public final TextView primaryText;
  public final TextView secondaryText;

    public TwoTextBindingBase(Object obj, View view, TextView textView, TextView textView2) {
        super(view, 0, obj);
    this.primaryText = textView;
    this.secondaryText = textView2;
    }
}

/*
 * Holds an icon view and a title text for a subclass to bind, with two constructors that take the
 * same parts in different orders.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import binding.BindingMapper;

public abstract class ImageTitleBinding2 extends BindingMapper {
   public final ImageView iconView;
   public final TextView titleText;

   /**
    * The icon arrives as an ImageButton and is stored as an ImageView, which ImageButton extends.
    */
   public ImageTitleBinding2(Object component, View root, ImageButton iconView, TextView titleText) {
      super(root, 0, component);
      this.iconView = iconView;
      this.titleText = titleText;
   }

   public ImageTitleBinding2(View root, ImageView iconView, TextView titleText, Object component) {
      super(root, 0, component);
      this.titleText = titleText;
      this.iconView = iconView;
   }
}

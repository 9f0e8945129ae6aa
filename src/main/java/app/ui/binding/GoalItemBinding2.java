/*
 * Holds the views of a goal row as final fields set once in the constructor: two icons, title,
 * date and status texts, a menu button and a nested RecyclerView. It also declares mGoal and
 * mTitle for a subclass to fill and bind, and passes 0 to the BindingMapper constructor along with
 * root and component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.model.Goal;

import binding.BindingMapper;

public abstract class GoalItemBinding2 extends BindingMapper {
   public static final int DEFAULT_FLAG = 0;
   public final ImageView leftIcon;
   protected Goal mGoal;
   public String mTitle;
   public final RecyclerView itemList;
   public final ImageView rightIcon;
   public final TextView titleText;
   public final TextView dateText;
   public final ImageButton menuButton;
   public final TextView statusText;

   public GoalItemBinding2(Object component, View root, ImageView leftIcon, ImageView rightIcon, TextView titleText, RecyclerView itemList, ImageButton menuButton, TextView dateText, TextView statusText) {
      super(root, 0, component);
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.titleText = titleText;
      this.itemList = itemList;
      this.menuButton = menuButton;
      this.dateText = dateText;
      this.statusText = statusText;
   }
}

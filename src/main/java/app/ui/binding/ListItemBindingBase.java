package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

/**
 * Base for list items with a root, button, icon, title and nested RecyclerView. The constructor's
 * checkIn, img and planList arrive as button, icon and recyclerView.
 */
public abstract class ListItemBindingBase extends BindingMapper {
    public final AppCompatButton button;
    public final ConstraintLayout root;
    public final ImageView icon;
    public final RecyclerView recyclerView;
    public final TextView title;

    public ListItemBindingBase(Object obj, View view, ConstraintLayout constraintLayout, AppCompatButton checkIn, ImageView img, TextView title, RecyclerView planList) {
        super(view, 0, obj);
        this.root = constraintLayout;
        this.button = checkIn;
        this.icon = img;
        this.title = title;
        this.recyclerView = planList;
    }
}

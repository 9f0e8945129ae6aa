/*
 * Holds the views of one category row and the Category it shows, and inflates that row's layout
 * through DataBindingUtil. Setting a category stores it and calls invalidateAll, so the next
 * binding pass redraws the row; the getter returns whatever was set last, which is null until the
 * first set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.model.Category;

import binding.BindingMapper;

public abstract class CategoryItemBinding3 extends BindingMapper {
    public static final int DEFAULT_POSITION = 0;
    public final ImageView arrowView;
    
    protected Category category;
    public Category getCategory() { return category; }
    /** Kotlin's binding.category = x comes here: the row is bound again, so a reused row shows x. */
    public void setCategory(Category category) { this.category = category; invalidateAll(); }
    public String label;
    public final ImageButton moreButton;
    public final RecyclerView recyclerView;
    public final TextView countText;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments are positional and reach the fields out of declaration order: the first ImageView
     * becomes iconView and the second arrowView, and the three TextViews become titleText,
     * subtitleText and countText in that order.
     */
    public CategoryItemBinding3(Object obj, 
                                View view, 
                                ImageView imageView, 
                                ImageView imageView2, 
                                TextView textView, 
                                RecyclerView recyclerView, 
                                ImageButton imageButton,
                                TextView textView2, 
                                TextView textView3) {
        
        super(view, 0, obj);
        this.iconView = imageView;
        this.arrowView = imageView2;
        this.titleText = textView;
        this.recyclerView = recyclerView;
        this.moreButton = imageButton;
        this.subtitleText = textView2;
        this.countText = textView3;
    }

    /** Inflates todo_category_item_layout and returns its binding. */
    public static CategoryItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.todo_category_item_layout, root, attachToRoot);
    }

    /**
     * Passing a null root and false returns a row that is not attached to any parent and gets no
     * layout parameters from one, so the caller must add it.
     */
    public static CategoryItemBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

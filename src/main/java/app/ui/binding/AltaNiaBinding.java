package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

/**
 * Holds an empty-state text view and a list; arguments run root, views, then component.
 */
public abstract class AltaNiaBinding extends BindingMapper {

    public static final int DEFAULT_FLAGS = 0;
    public final TextView emptyView;
    public final RecyclerView list;

    public AltaNiaBinding(View root, TextView emptyView, RecyclerView list, Object component){
        super(root, DEFAULT_FLAGS, component);
        this.list = list;
        this.emptyView = emptyView;
    }
}

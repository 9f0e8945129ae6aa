package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

import com.brivotra.android.milestone.R;

/**
 * Holds an empty-state text view and a list; arguments run root, views, then component. The
 * binding of review_plan_detail_date_item_layout (a date line above that date's plans);
 * TitleRecyclerBinding extends it.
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

    /** Inflates review_plan_detail_date_item_layout and returns its binding. */
    public static AltaNiaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.review_plan_detail_date_item_layout, root, attachToRoot);
    }

    public static AltaNiaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

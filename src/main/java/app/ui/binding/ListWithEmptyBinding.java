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
 * A date row of the review-plan list: a text line above a nested list of that date's plans.
 * TitleRecyclerBinding extends this class; it observes nothing.
 */
public abstract class ListWithEmptyBinding extends BindingMapper {

    public final TextView emptyView;

    public final RecyclerView list;

    /** obj comes last here, after the two views. */
    public ListWithEmptyBinding(View view, TextView emptyView, RecyclerView list, Object obj) {
        super(view, 0, obj);
        this.emptyView = emptyView;
        this.list = list;
    }

    /** Inflates review_plan_detail_date_item_layout and returns its binding. */
    public static ListWithEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.review_plan_detail_date_item_layout, root, attachToRoot);
    }

    public static ListWithEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

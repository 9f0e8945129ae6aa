/*
 * Abstract base that holds a root ConstraintLayout and a RecyclerView passed in by a subclass,
 * registered with DEFAULT_ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public abstract class RecyclerListBinding extends BindingMapper {

    public static final int DEFAULT_ID = 0;

    public RecyclerListBinding(Object bindingComponent, View view, ConstraintLayout constraintLayout, RecyclerView listRecyclerView) {
        super(view, DEFAULT_ID, bindingComponent);

        // 初始化字段
        rootLayout = constraintLayout;
        recyclerView = listRecyclerView;

        return;
    }

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;
}

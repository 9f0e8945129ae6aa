package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import social.ListViewModel;

/**
 * Abstract binding base for a panel. It holds a title, two image buttons, a list, a divider and an
 * empty-state text within two constraint layouts, plus a ListViewModel field for subclasses. It
 * passes 1, not 0 as the simpler bases here do, as the second BindingMapper argument.
 */
public abstract class RecyclerPanelBinding extends binding.BindingMapper {

    public final ImageButton socialFollowBackBtn;

    public final ImageButton socialFollowHomeBtn;

    public final ConstraintLayout contentLayout;

    public final View divider;

    public final TextView emptyText;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * Neither final nor set in this class, so it stays null until a subclass or caller assigns it
     * after construction.
     */
    public ListViewModel viewModel;

    public RecyclerPanelBinding(Object obj, View root,
                                   ConstraintLayout rootLayout,
                                   ImageButton socialFollowBackBtn, ConstraintLayout contentLayout, TextView titleText,
                                   ImageButton socialFollowHomeBtn, RecyclerView recyclerView,
                                   View divider,
                                   TextView emptyText) {
        super(root, 1, obj);

        this.rootLayout = rootLayout;
        this.socialFollowBackBtn = socialFollowBackBtn;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.socialFollowHomeBtn = socialFollowHomeBtn;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.emptyText = emptyText;
    }
}

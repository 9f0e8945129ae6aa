package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;
import lanbera.LanbeRaViewModel;

/**
 * Base for the social notification screen: root, mark-all-read button, back image, title and the
 * notification list. The constructor's checkIn, img and planList arrive as lanbeRaAllReadBtn,
 * lanbeRaBackBtn and recyclerView.
 */
public abstract class ListItemBindingBase extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final com.airbnb.lottie.LottieAnimationView animView;
    public final AppCompatButton lanbeRaAllReadBtn;
    public final ConstraintLayout root;
    public final ImageView lanbeRaBackBtn;
    public final RecyclerView recyclerView;
    public final TextView title;
    /** The screen's view model; no expression of this layout reads it. */
    public LanbeRaViewModel viewModel;

    public ListItemBindingBase(Object obj, View view, ConstraintLayout constraintLayout, AppCompatButton checkIn, ImageView img, TextView title, RecyclerView planList) {
        super(view, 0, obj);
        this.animView = view.findViewById(com.brivotra.android.milestone.R.id.anim_view);
        this.root = constraintLayout;
        this.lanbeRaAllReadBtn = checkIn;
        this.lanbeRaBackBtn = img;
        this.title = title;
        this.recyclerView = planList;
    }
}

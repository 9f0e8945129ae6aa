package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.FocusingSoundData;

import binding.BindingMapper;

/**
 * Views of one focusing-sound row. item is not final and is set after construction.
 */
public abstract class FocusingSoundBinding extends BindingMapper {
    public static final int DEFAULT_STATE = 0;
    public final ImageView iconView;
    public final TextView titleView;
    protected FocusingSoundData item;
    public FocusingSoundData getItem() { return item; }
    /** Kotlin's binding.item = x comes here: the row is bound again, so a reused row shows x. */
    public void setItem(FocusingSoundData item) { this.item = item; invalidateAll(); }
    public final ImageView playIconView;
    public final TextView durationView;

    /**
     * The two ImageViews and two TextViews are positional. Swapping iconView and playIconView, or
     * titleView and durationView, still compiles.
     */
    public FocusingSoundBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleView, ImageView playIconView, TextView durationView) {
        super(_root, 0, _bindingComponent);
        this.iconView = iconView;
        this.titleView = titleView;
        this.playIconView = playIconView;
        this.durationView = durationView;
    }

    /** Inflates focusing_sound_list_item_layout and returns its binding. */
    public static FocusingSoundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.focusing_sound_list_item_layout, root, attachToRoot);
    }

    public static FocusingSoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

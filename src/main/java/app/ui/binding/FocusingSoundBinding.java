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
 * Views of one focusing-sound row. mItem is not final and is set after construction.
 */
public abstract class FocusingSoundBinding extends BindingMapper {
    public static final int DEFAULT_STATE = 0;
    public final ImageView icon;
    public final TextView name;
    public FocusingSoundData mItem;
    public final ImageView playIcon;
    public final TextView selectedInstrument;

    /**
     * The two ImageViews and two TextViews are positional. Swapping icon and playIcon, or name and
     * selectedInstrument, still compiles.
     */
    public FocusingSoundBinding(Object _bindingComponent, View _root, ImageView icon, TextView name, ImageView playIcon, TextView selectedInstrument) {
        super(_root, 0, _bindingComponent);
        this.icon = icon;
        this.name = name;
        this.playIcon = playIcon;
        this.selectedInstrument = selectedInstrument;
    }

    /** Inflates focusing_sound_list_item_layout and returns its binding. */
    public static FocusingSoundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.focusing_sound_list_item_layout, root, attachToRoot);
    }

    public static FocusingSoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.FocusingSoundData;

import binding.BaseBinding;

/**
 * Views of one focusing-sound row. mItem is not final and is set after construction.
 */
public abstract class FocusingSoundBinding extends BaseBinding {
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
}

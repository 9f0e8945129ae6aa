package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.LanbeRaData;

import b1.o_2;

public abstract class LanbeRaBinding extends o_2 {

    public static final int bindingVersion = 0;


    public final TextView title;

    public final TextView message;

    public final ImageView icon;

    public final TextView time;

    /**
     * Not final and not set by the constructor, so it is null until a caller assigns it.
     */
    public LanbeRaData data;

    /**
     * title, message and time are all TextViews; their order in the call alone decides the fields.
     */
    public LanbeRaBinding(Object component, View root, TextView title, TextView message, ImageView icon, TextView time) {
        super(root, 0, component);
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.time = time;
    }
}

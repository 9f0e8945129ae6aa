/*
 * Abstract binding for social_notification_list_item_layout. Title, message, icon and time views
 * arrive by constructor position. The static inflate methods build the binding through
 * DataBindingUtil. setData stores a LanbeRaData and calls invalidateAll, so the next binding pass
 * uses it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.LanbeRaData;

import binding.BindingMapper;

public abstract class LanbeRaBinding extends BindingMapper {

    public static final int bindingVersion = 0;


    public final TextView title;

    public final TextView message;

    public final ImageView icon;

    public final TextView time;

    /**
     * Protected, so subclass binding code reads it directly. It stays null until setData runs.
     */
    protected LanbeRaData data;
    public LanbeRaData getData() { return data; }
    /** Kotlin's binding.data = x comes here: the row is bound again, so a reused row shows x. */
    public void setData(LanbeRaData data) { this.data = data; invalidateAll(); }

    public LanbeRaBinding(Object component, View root, TextView title, TextView message, ImageView icon, TextView time) {
        // Only the root and component go to BindingMapper. The four views are stored afterwards in
        // constructor order.
        super(root, 0, component);
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.time = time;
    }

    /** Inflates social_notification_list_item_layout and returns its binding. */
    public static LanbeRaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.social_notification_list_item_layout, root, attachToRoot);
    }

    public static LanbeRaBinding inflate(LayoutInflater inflater) {
        // Null parent and false, so the returned row view has no parent until a caller adds it.
        return inflate(inflater, null, false);
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivotra.android.milestone.model.CalendarItem;

public abstract class CalendarItemBaseBinding extends binding.BindingMapper {
	public final CheckBox checkBox;
	public final TextView titleText;
	/**
	 * Not final. CalendarItemRowBinding reads it on each executeBindings() pass and writes its name to
	 * titleText.
	 */
	protected CalendarItem item;
	public CalendarItem getItem() { return item; }
	/** Kotlin's binding.item = x comes here: the row is bound again, so a reused row shows x. */
	public void setItem(CalendarItem item) { this.item = item; invalidateAll(); }

    public static final int DEFAULT_ID = 0; 

	public CalendarItemBaseBinding(Object obj, View root, CheckBox checkBox, TextView titleText) {
		super(root, 0, obj);
		this.checkBox = checkBox;
		this.titleText = titleText;
	}
 

    /** Inflates import_external_calendar_item_list_layout and returns its binding. */
    public static CalendarItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.import_external_calendar_item_list_layout, root, attachToRoot);
    }

    public static CalendarItemBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

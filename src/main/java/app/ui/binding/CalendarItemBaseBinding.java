package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivotra.android.milestone.model.CalendarItem;

public abstract class CalendarItemBaseBinding extends b1.o_2 {
	public final CheckBox checkBox;
	public final TextView titleText;
	/**
	 * Not final. CalendarItemRowBinding reads it on each A() pass and writes its name to
	 * titleText.
	 */
	public CalendarItem item; 

    public static final int DEFAULT_ID = 0; 

	public CalendarItemBaseBinding(Object obj, View root, CheckBox checkBox, TextView titleText) {
		super(root, 0, obj);
		this.checkBox = checkBox;
		this.titleText = titleText;
	}
 
}

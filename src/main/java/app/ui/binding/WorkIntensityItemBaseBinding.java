/*
 * Abstract binding base for a row with two icons, a title and a value text, plus the
 * WorkIntensityItemData it shows. setItem() stores the item and calls invalidateAll(), so the
 * subclass's next binding pass reads the new item. getItem() returns whatever was last stored, and
 * null until the item is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.WorkIntensityItemData;

public abstract class WorkIntensityItemBaseBinding extends binding.BindingMapper {
	public final ImageView iconView;
	public final TextView titleView;
	public final ImageView secondIcon;
	public final TextView valueText;
	protected WorkIntensityItemData item;
	public WorkIntensityItemData getItem() { return item; }
	/** Kotlin's binding.item = x comes here: the row is bound again, so a reused row shows x. */
	public void setItem(WorkIntensityItemData item) { this.item = item; invalidateAll(); }

    public static final int DEFAULT_ID = 0; 

	public WorkIntensityItemBaseBinding(Object obj, View root, ImageView iconView, TextView titleView, ImageView secondIcon, TextView valueText) {
		super(root, 0, obj);
		this.iconView = iconView;
		this.titleView = titleView;
		this.secondIcon = secondIcon;
		this.valueText = valueText;
	}
 
}

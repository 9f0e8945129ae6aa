package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.Category;

public abstract class CategoryBaseBinding extends binding.BindingMapper {
	public final ImageView iconView;
	public final TextView titleView;
	/**
	 * The constructor leaves colorName and item unset, so they stay null until assigned.
	 */
	public String colorName; 

	protected Category item;
	public Category getItem() { return item; }
	/** Kotlin's binding.item = x comes here: the row is bound again, so a reused row shows x. */
	public void setItem(Category item) { this.item = item; invalidateAll(); }

    public static final int DEFAULT_ID = 0; 

	public CategoryBaseBinding(View root, ImageView iconView, TextView titleView, Object obj) {
		super(root, 0, obj);
		this.iconView = iconView;
		this.titleView = titleView;
	}
}

/*
 * Holds a name text and a nested IconGridBinding, with the ThemeColorData the row shows.
 * setThemeColor stores a new value and asks for a full pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.brivotra.android.milestone.model.ThemeColorData;

import binding.BindingMapper;

public abstract class ThemePickerBaseBinding extends BindingMapper {

    public final IconGridBinding innerBinding;
    public final TextView nameText;
    protected ThemeColorData themeColor;
    public ThemeColorData getThemeColor() { return themeColor; }
    /** Kotlin's binding.themeColor = x comes here: the row is bound again, so a reused row shows x. */
    public void setThemeColor(ThemeColorData themeColor) { this.themeColor = themeColor; invalidateAll(); }
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The nested binding is passed in already built and is kept as is for the life of this
     * binding.
     */
    public ThemePickerBaseBinding(Object bindingComponent, View root, IconGridBinding innerBinding,
                                  TextView nameText) {
        super(root, 1, bindingComponent);
        this.innerBinding = innerBinding;
        this.nameText = nameText;
    }

}

/*
 * Base binding for one language row: a flag image, a name text and the LanguageData shown, which
 * setLanguage stores before it calls invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.LanguageData;

import binding.BindingMapper;

public abstract class LanguageItemBinding extends BindingMapper {
    public static final int DEFAULT_POSITION = 0;

    public final ImageView flagView;
    protected LanguageData language;
    public LanguageData getLanguage() { return language; }
    /** Kotlin's binding.language = x comes here: the row is bound again, so a reused row shows x. */
    public void setLanguage(LanguageData language) { this.language = language; invalidateAll(); }
    public final TextView nameText;

    /**
     * The view comes first and the extra object last, and they are passed on to BindingMapper in
     * its own order.
     */
    public LanguageItemBinding(View view, ImageView imageView, TextView textView, Object obj) {
        super(view, 0, obj);

        this.flagView = imageView;
        this.nameText = textView;
    }
}

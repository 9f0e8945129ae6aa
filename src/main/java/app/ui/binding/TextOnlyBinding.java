package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import b1.o_2;

public abstract class TextOnlyBinding extends o_2 {
    public final TextView title;

    /**
     * Stores the single title view; this class declares no variables.
     */
    public TextOnlyBinding(Object insideId, View root, TextView title) {
        super(root, 0, insideId);
        this.title = title;
    }
}

/*
 * Base binding for the terms-of-use layout, whose one referenced view is a close button, with two
 * overloads that inflate that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.ImageButton;

import binding.BindingMapper;

public abstract class ImageButtonBinding extends BindingMapper {
    public final ImageButton closeButton;
    public static final int DEFAULT_POSITION = 0;
    
    public ImageButtonBinding(Object obj, View view, ImageButton imageButton) {
        super(view, 0, obj);
        this.closeButton = imageButton;
    }

    /** Inflates fragment_terms_of_use and returns its binding. */
    public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_terms_of_use, root, attachToRoot);
    }

    /**
     * A null root and false give a view that is attached to no parent, so the caller must add it.
     */
    public static ImageButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

/*
 * Holds a positive and a negative button and inflates the layout that contains them. The first
 * button argument becomes positiveButton and the second becomes negativeButton; ButtonPairBinding
 * passes slot 5 first and slot 4 second. The short inflate overload uses no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import com.brivotra.android.milestone.R;

import binding.BindingMapper;

public abstract class TwoButtonBinding extends BindingMapper {
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;
    /**
     * The static block sets this to 0, and nothing in this class changes it.
     */
    public static final int sLayoutIndex;

    static {
        sLayoutIndex = 0;
    }

    public TwoButtonBinding(Object obj, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        super(view, 0, obj);
        this.positiveButton = appCompatButton;
        this.negativeButton = appCompatButton2;
    }

    /** Inflates in_app_review_for_user_layout (the review prompt) and returns its binding. */
    public static TwoButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.in_app_review_for_user_layout, root, attachToRoot);
    }

    /**
     * Same as inflate(inflater, null, false), so the view is not attached to any parent.
     */
    public static TwoButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

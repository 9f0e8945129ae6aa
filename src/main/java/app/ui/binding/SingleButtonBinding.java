/*
 * Base binding for the fragment_at_least_one_action_plan_dialog layout that holds its single
 * action button; inflate goes through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import binding.BindingMapper;

import com.brivotra.android.milestone.R;

public abstract class SingleButtonBinding extends BindingMapper {

    public static final int DEFAULT_FLAGS = 0;
    public final AppCompatButton actionButton;

    public SingleButtonBinding(Object component, View root, AppCompatButton actionButton){
        super(root, DEFAULT_FLAGS, component);
        this.actionButton = actionButton;
    }

    /** Inflates fragment_at_least_one_action_plan_dialog and returns its binding. */
    public static SingleButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type infers the generated binding as SingleButtonBinding. With attachToRoot
        // true and a non-null root, the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_at_least_one_action_plan_dialog, root, attachToRoot);
    }
}

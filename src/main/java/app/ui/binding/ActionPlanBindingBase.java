/*
 * Holds a save button and a RecyclerView for subclasses that take them from layout slots, as
 * ScrollableFormBinding does with slots 5 and 7.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public abstract class ActionPlanBindingBase extends BindingMapper {
    public final AppCompatButton saveButton;
    public final RecyclerView recyclerView;

    public ActionPlanBindingBase(Object obj, View view, AppCompatButton saveBtn, RecyclerView list) {
        super(view, 0, obj);
        this.saveButton = saveBtn;
        this.recyclerView = list;
    }
}

package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * The base of the app's binding classes: the data-binding runtime's ViewDataBinding, taking its
 * arguments in the order the bindings pass them (root, local field count, binding component).
 * Bindings report field changes as (local field id, field id, object) and map their layout's
 * views through the static mapBindings below, which uses the default (null) component.
 */
public abstract class BindingMapper extends ViewDataBinding {

    protected BindingMapper(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Walks the layout under root and returns its views by index: the root at 0, the views tagged
     * "binding_N" at N, the views in viewsWithIds at their index, included layouts' bindings at
     * theirs.
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    /** Public so that the app's mapper, which builds some bindings in place, can tag the root. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    /** Public so that a binding can ask a binding it includes to rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /** Public so that the app's mapper can link an included binding to the binding holding it. */
    @Override
    public void setContainedBinding(ViewDataBinding included) {
        super.setContainedBinding(included);
    }

    /** The item of list at index, or null when the list is null or too short. */
    public static <T> T getQuestion(int index, List<T> list) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Most bindings take field changes with the field id before the changed object; a binding
     * that observes nothing keeps this answer, "not handled".
     */
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    /** The bindings take their values through their own setters; no variable is set by BR id. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}

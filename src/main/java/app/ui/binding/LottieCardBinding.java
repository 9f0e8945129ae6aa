/*
 * Binding for a card with a button and a title whose text is a string resource formatted with the
 * name from the item's view model. executeBindings reads viewModel.getName(), registers that
 * holder under local field id 0 (the only id onFieldChange accepts, setting bit 1) and formats the
 * title from its value. invalidateAll sets bit 4 to force the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.BindingAdapters;
import app.listeners.ItemViewModel;

public final class LottieCardBinding extends ButtonTextBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131363549, 2);
        viewIdToIndex.put(2131363587, 3);
        viewIdToIndex.put(2131363588, 4);
        viewIdToIndex.put(2131363581, 5);
        viewIdToIndex.put(2131363550, 6);
    }

    public LottieCardBinding(View view) {
        // In the 7-slot array, slot 0 is the root layout, 1 the title and 6 the button.
        this(view, mapBindings(view, 7, null, viewIdToIndex));
    }

    private LottieCardBinding(View view, Object[] bindings) {
        super(null,
            view,
            (AppCompatButton) bindings[6],
            (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean refreshRequired = false;
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.f0_2 textData = (androidx.lifecycle.f0_2) object;
        // Only fieldId 0 on local field 0 sets bit 1 and returns true; everything else is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                refreshRequired = true;
            }
        }
        return refreshRequired;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String java_lang_String_0 = null;
        androidx.lifecycle.f0_2 actionhandlerTextData = null;
        // Read once per pass; if it is null, null is passed to the registration and as the name to
        // the format call.
        ItemViewModel actionHandler = this.viewModel;
        if ((dirtyFlags & 7) != 0) {

                if (actionHandler != null) {
                    actionhandlerTextData = actionHandler.getName();
                }
            updateLiveDataRegistration(0, actionhandlerTextData);

                if (actionhandlerTextData != null) {
                    java_lang_String_0 = (String) actionhandlerTextData.d();
                }

            // getString formats the resource with the name as its only argument and runs whenever
            // bit 1, 2 or 4 is pending, even for a null name; flags 4 give 4 & 7 = 4, entering
            // this branch.
            java_lang_String_0 = title.getResources().getString(2132018374, java_lang_String_0);
        }
        // Same mask as above, so the formatted text is written on exactly the passes that computed
        // it.
        if ((dirtyFlags & 7) != 0) {

                BindingAdapters.setText(this.title, java_lang_String_0);
        }
    }
}

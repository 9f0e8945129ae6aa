/*
 * Binding for the single-field edit form: it keeps the EditText in inputField in step with the
 * view model's inputData and attaches a text-change listener. dirtyFlags holds pending work:
 * onFieldChange sets bit 1 when inputData changes, and invalidateAll sets bit 4. executeBindings
 * takes and clears the flags under the lock, then re-reads inputData, registers it under local
 * field id 0 and writes its value to the field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import k4.c_2;
import app.binding.adapter.BindingAdapters;
import app.setting.EditFormViewModel;

public final class FormBinding extends EditFormBindingBase2 {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;
    /**
     * Built once from this binding and 16; executeBindings passes it to addTextChangedListener
     * only on passes where bit 4 is pending.
     */
    public final c_2 clickHandler;
    public final FrameLayout frame;

    static {
        viewIdToIndex.put(2131363674, 2);
        viewIdToIndex.put(2131363675, 3);
        viewIdToIndex.put(2131362627, 4);
        viewIdToIndex.put(2131362628, 5);
        viewIdToIndex.put(2131362630, 6);
    }

    public FormBinding(View view) {
        // In the 7-slot array, slot 0 is the root frame, 1 the input, 3 the error text, 4 and 5
        // the two buttons and 6 the clear icon.
        this(view, mapBindings(view, 7, null, viewIdToIndex));
    }

    private FormBinding(View view, Object[] bindings) {
        super(null,
            view,
            (AppCompatButton) bindings[4],
            (AppCompatButton) bindings[5],
            (ImageView) bindings[6],
            (EditText) bindings[1],
            (TextView) bindings[3]);
        this.clickHandler = new c_2(this, 16);
        // -1 sets every bit, but the invalidateAll call that ends the constructor replaces it with
        // 4.
        this.dirtyFlags = -1;
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.inputField.setTag(null);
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
        // Only local field 0, the inputData registered in executeBindings, can mark the binding
        // dirty; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.f0_2 inputData = (androidx.lifecycle.f0_2) object;
        // Only fieldId 0 counts as a value change and sets bit 1; any other id leaves the flags as
        // they are.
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
            // Copying and then zeroing under the lock means a change arriving during the bind sets
            // fresh flags for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String java_lang_String_0 = null;
        androidx.lifecycle.f0_2 viewmodelInputData = null;
        EditFormViewModel viewModel = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4, so both a data change and a full invalidation refresh the
        // text; with a null model, null is passed to the registration and null text is written.
        if ((dirtyFlags & 7) != 0) {

                if (viewModel != null) {
                    viewmodelInputData = viewModel.inputData;
                }
            updateLiveDataRegistration(0, viewmodelInputData);

                if (viewmodelInputData != null) {
                    java_lang_String_0 = (String) viewmodelInputData.d();
                }
        }
        if ((dirtyFlags & 7) != 0) {

                BindingAdapters.setText(this.inputField, java_lang_String_0);
        }
        // Bit 4 comes only from invalidateAll, so a pass caused by a data change alone skips this:
        // flags 1 give 1 & 7 = 1, so the text is updated, but 1 & 4 = 0, so no listener is
        // attached.
        if ((dirtyFlags & 4) != 0) {

                BindingAdapters.addTextChangedListener(this.inputField, clickHandler);
        }
    }
}

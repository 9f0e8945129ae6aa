/*
 * Binds the confirm bar. The public constructor maps five slots via viewIndexes, and the private
 * one casts them into the base fields and keeps slot 0 as the root frame. A change reported for
 * local field 0 sets bit 1, and invalidateAll sets bit 4. executeBindings consumes the flags,
 * rebuilds the message text from a string resource and sets it on messageView.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.brivotra.android.milestone.R;

public final class ConfirmBarBindingImpl extends ConfirmBarBinding {

    public final static SparseIntArray viewIndexes;

    public final FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131361997, 2);
        viewIndexes.put(R.id.cancel_button, 3);
        viewIndexes.put(2131364792, 4);
    }

    public ConfirmBarBindingImpl(View rootView) {
        this(rootView, BindingMapper.mapBindings(rootView, 5, null, viewIndexes));
    }

    // Views resolved from the layout, indexed by their binding positions.
    private ConfirmBarBindingImpl(View rootView, Object[] bindings) {
        // Slot 3 becomes cancelButton, since viewIndexes maps R.id.cancel_button to 3. Slot 4
        // becomes confirmButton.
        super(rootView, (TextView) bindings[1]
                , (AppCompatButton) bindings[3]
                , (AppCompatButton) bindings[4], null);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.messageView.setTag(null);
        this.setRootTag(rootView);

        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty = 0L;
        String msgText = null;

        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: the flags are 4 after invalidateAll and 1 after a field change. Both give a
        // non-zero result with 7, so each case runs the whole pass below.
        long flag2 = dirty & 7L;
        if (flag2 != 0L) {
            // Local field 0 is the id that onFieldChange routes to onChangeConfirmData.
            this.updateLiveDataRegistration(0, null);

        }

        if ((7L & dirty) != 0L) {


                msgText = this.messageView.getResources().getString(2132017638, new Object[]{null});

        }

        if ((7L & dirty) != 0L) {
            f3.f_2.w(this.messageView, msgText);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return this.onChangeConfirmData((androidx.lifecycle.f0_2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeConfirmData(androidx.lifecycle.f0_2 confirmData, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true; any other id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
}

/*
 * Binds a form layout so that its email field shows the text held by the view model's signUpError
 * object, and attaches changeListener to that field. The constructor resolves the views, passes
 * three of them to FormInputBinding and calls invalidateAll. onFieldChange sets bit 0x1 when
 * observed field 0 changes. executeBindings snapshots and clears the flags, then updates only the
 * parts whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import binding.BindingMapper;
import app.binding.adapter.BindingAdapters;
import app.listener.MultiTypeHolder;
import app.signin.SignViewModel;

import com.google.android.material.textfield.TextInputEditText;

public final class InputFieldBinding extends FormInputBinding {

    // =========================================================================
    // STATIC MAPPINGS
    // =========================================================================
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Attached to the email field only on a pass where bit 0x4 is set, and invalidateAll is the
     * only method here that sets it.
     */
    public final MultiTypeHolder changeListener = new MultiTypeHolder(this, 17);
    public long dirtyFlags = -1L;

    static {
        // Maps layout ids to result slots 2 to 6 of mapBindings.
        sViewsWithIds.put(2131362293, 2);
        sViewsWithIds.put(2131362295, 3);
        sViewsWithIds.put(2131362725, 4);
        sViewsWithIds.put(2131362294, 5);
        sViewsWithIds.put(2131362292, 6);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Only local field 0 (the signUpError registration) with field id 0 counts; any other
        // combination returns false and leaves the flags unchanged.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    // =========================================================================
    // LIFECYCLE
    // =========================================================================
    public InputFieldBinding(final View rootView) {
        this(rootView, BindingMapper.mapBindings(rootView, 7, null, sViewsWithIds));
    }

    private InputFieldBinding(final View rootView, final Object[] resultSet) {
        super(null, rootView, (TextView) resultSet[6],
                (AppCompatButton) resultSet[5],
                (TextInputEditText) resultSet[1]);
        this.email.setTag(null);
        ((ConstraintLayout) resultSet[0]).setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside both masks in executeBindings, so a full invalidation rewrites
            // the email text and reattaches the listener.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change reported while the views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SignViewModel viewModel = this.viewModel;
        String text = null;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            final f0_2 liveData;
            if (viewModel != null) {
                liveData = viewModel.signUpError;
            }
            else {
                liveData = null;
            }
            // Uses local field id 0, the only id that onFieldChange accepts.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                // With no view model or no holder, text stays null, and null is what gets written
                // to the email field.
                text = (String) liveData.d();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            BindingAdapters.setText(this.email, text);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            BindingAdapters.setTextChangeListener(this.email, this.changeListener);
        }
    }
}

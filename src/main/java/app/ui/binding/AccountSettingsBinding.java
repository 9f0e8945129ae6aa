/*
 * Binds a two-field edit form to a SignViewModel: the constructor maps the inflated views into
 * slots and asks for a full rebind, executeBindings writes loginErrorLiveData into secondInput and
 * nameErrorLiveData into firstInput, and onFieldChange marks which of the two needs refreshing.
 * State is shared through dirtyFlags, which is read and cleared under the object's lock, so a
 * change that arrives during a bind pass is kept for the next pass. Text watchers are attached
 * only on a full rebind (bit 8).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import com.google.android.material.textfield.TextInputEditText;
import com.brivotra.android.milestone.R;

import app.binding.adapter.BindingAdapters;
import k4.c_2;
import app.listener.MultiTypeHolder;
import app.signin.SignViewModel;

public final class AccountSettingsBinding extends EditFormBinding {

    /**
     * Maps view ids to slot indexes in the views array; only slots 3 to 13 are keyed here, so
     * slots 0 to 2 are not found through this table.
     */
    public static final SparseIntArray viewIndexes;
    /**
     * Attached to firstInput as its text watcher on each full rebind.
     */
    public final c_2 clickListener = new c_2(this, 19);
    /**
     * Attached to secondInput as its text watcher on each full rebind.
     */
    public final MultiTypeHolder textListener = new MultiTypeHolder(this, 19);
    /**
     * Starts at -1 (all bits set), and the constructor's invalidateAll then replaces it with 8.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131364169, 3);
        viewIndexes.put(2131364170, 4);
        viewIndexes.put(2131364165, 5);
        viewIndexes.put(2131364171, 6);
        viewIndexes.put(2131364168, 7);
        viewIndexes.put(2131364637, 8);
        viewIndexes.put(2131364163, 9);
        viewIndexes.put(2131362860, 10);
        viewIndexes.put(2131363907, 11);
        viewIndexes.put(2131364166, 12);
        viewIndexes.put(R.id.errorView, 13);
    }

    public AccountSettingsBinding(View view) {
        // 14 is the size of the views array, one more than the highest slot, 13.
        this(view, mapBindings(view, 14, null, viewIndexes));
    }

    private AccountSettingsBinding(View view, Object[] views) {
        // Each slot is cast to a widget type, so a slot holding another widget type throws
        // ClassCastException here.
        super(null, view, (TextView) views[10], (TextView) views[11], (AppCompatButton) views[9], (TextInputEditText) views[1], (ImageView) views[12], (TextInputEditText) views[2], (TextView) views[8], (TextView) views[13]);

        ((ConstraintLayout) views[0]).setTag(null);
        firstInput.setTag(null);
        secondInput.setTag(null);

        setRootTag(view);
        // Sets dirtyFlags to 8 and requests a rebind, so the first executeBindings attaches both
        // watchers and fills both inputs.
        invalidateAll();
    }

    // Flag bits: 1 = loginErrorLiveData changed, 2 = nameErrorLiveData changed, 8 = full rebind
    @Override
    public final void executeBindings() {
        long dirty;
        // Takes and clears the flags in one locked step; bits that onFieldChange sets after this
        // point stay for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SignViewModel signViewModel = this.viewModel;
        String secondText = null;
        String firstText = null;

        // 15 covers bits 1, 2, 4 and 8; the two inner masks and the three write checks below are
        // all subsets of it.
        if ((dirty & 15) != 0) {
            // 13 is bits 1, 4 and 8. For example, after onFieldChange(0, 0, x) dirty is 1, so only
            // this block runs and only secondInput is rewritten.
            if ((dirty & 13) != 0) {
                f0_2 loginErrorLiveData = null;

                if (signViewModel != null) {
                    loginErrorLiveData = signViewModel.loginErrorLiveData;
                }

                // Registers slot 0 on the current LiveData, which is null when there is no view
                // model; onFieldChange maps slot 0 to bit 1.
                updateLiveDataRegistration(0, loginErrorLiveData);

                // With no view model or no LiveData the text is null.
                secondText = loginErrorLiveData != null ? (String) loginErrorLiveData.d() : null;
            }

            // 14 is bits 2, 4 and 8, so a change to nameErrorLiveData alone (bit 2) skips the
            // login block above.
            if ((dirty & 14) != 0) {
                f0_2 nameErrorLiveData = null;

                if (signViewModel != null) {
                    nameErrorLiveData = signViewModel.nameErrorLiveData;
                }

                updateLiveDataRegistration(1, nameErrorLiveData);

                if (nameErrorLiveData != null) {
                    firstText = (String) nameErrorLiveData.d();
                }
            }
        }

        if ((dirty & 14) != 0) {
            BindingAdapters.setText(firstInput, firstText);
        }

        // Watchers are set only on a full rebind, never on a single field change.
        if ((dirty & 8) != 0) {
            BindingAdapters.setTextWatcher(firstInput, this.clickListener);
            BindingAdapters.setTextWatcher(secondInput, this.textListener);
        }

        if ((dirty & 13) != 0) {
            BindingAdapters.setText(secondInput, secondText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }

        requestRebind();
    }

    /**
     * i is the registration slot used in executeBindings (0 for login, 1 for name) and j must be
     * 0; any other pair leaves the flags alone and returns false.
     */
    @Override
    public final boolean onFieldChange(int i, int j, Object object) {
        boolean changed = false;

        if (i != 0) {
            if (i == 1) {
                if (j == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    changed = true;
                }
            }
        } else {
            if (j == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                changed = true;
            }
        }

        return changed;
    }
}

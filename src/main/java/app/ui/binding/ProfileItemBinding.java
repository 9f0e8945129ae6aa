/*
 * Concrete binding for the email-verification layout that shows two SignViewModel values:
 * phoneLiveData is formatted into subtitleView and planLiveData into dateView, each through a
 * string resource. onFieldChange turns a LiveData change into a dirty bit, and executeBindings
 * takes and clears the bits under the lock and refreshes only the view whose bit is set.
 * invalidateAll sets bit 8 so that both views refresh.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import app.signin.SignViewModel;

public final class ProfileItemBinding extends ProfileHeaderBinding {

    /**
     * Only slots 3 to 7 are keyed by id; slots 1 and 2 are not in this table.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362730, 3);
        viewIndexes.put(2131362728, 4);
        viewIndexes.put(2131364724, 5);
        viewIndexes.put(2131362291, 6);
        viewIndexes.put(2131362729, 7);
    }

    public ProfileItemBinding(View view) {
        this(view, mapBindings(view, 8, null, viewIndexes));
    }

    private ProfileItemBinding(View view, Object[] views) {
        // views[7] becomes emailVerifyLoadingImg, views[6] titleView, views[2] subtitleView,
        // views[1] dateView and views[5] actionButton.
        super(view, (ImageView) views[7], (TextView) views[6], (TextView) views[2], (TextView) views[1], (AppCompatButton) views[5], null);

        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    // Flag bits: 1 = phoneLiveData changed, 2 = planLiveData changed, 8 = full rebind
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SignViewModel signViewModel = this.viewModel;
        String phoneText = null;
        String planText = null;
        String planValue = null;

        // 15 spans bits 1, 2, 4 and 8; 13 (bits 1, 4 and 8) guards the phone block and 14 (bits 2,
        // 4 and 8) guards the plan block.
        if ((dirty & 15) != 0) {
            f0_2 phoneLiveData = null;

            if ((dirty & 13) != 0) {
                if (signViewModel != null) {
                    phoneLiveData = signViewModel.phoneLiveData;
                }

                // Slot 0 is the registration that onFieldChange maps to bit 1.
                updateLiveDataRegistration(0, phoneLiveData);

                // With no view model or no LiveData, phone is null and is still passed to
                // getString as the format argument.
                String phone = (phoneLiveData != null ? (String) phoneLiveData.d() : null);
                Resources resources = subtitleView.getResources();
                phoneText = resources.getString(2132017637, phone);
            }

            if ((dirty & 14) != 0) {
                f0_2 planLiveData = null;

                if (signViewModel != null) {
                    planLiveData = signViewModel.planLiveData;
                }

                // Slot 1 is the registration that onFieldChange maps to bit 2.
                updateLiveDataRegistration(1, planLiveData);

                String plan = (planLiveData != null ? (String) planLiveData.d() : null);
                Resources resources1 = this.dateView.getResources();
                planText = resources1.getString(2132018697, plan);

                // Keeps the raw plan beside the formatted text for the second call made on
                // dateView.
                planValue = plan;
            }
        }

        if ((dirty & 13) != 0) {
            BindingAdapters.setText(this.subtitleView, phoneText);
        }

        if ((dirty & 14) != 0) {
            BindingAdapters.setText(this.dateView, planText);
            androidx.work.e0_2.j(this.dateView, planValue);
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
        return;
    }

    /**
     * Registration 0 (phone) sets bit 1 and registration 1 (plan) sets bit 2, each only when j is
     * 0. For example, onFieldChange(1, 0, x) makes dirty 2, so the next pass rewrites only
     * dateView.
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

            return changed;
        }

        if (j == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            changed = true;
        }

        return changed;
    }

    /**
     * Set to -1 before the constructor body runs, then replaced by 8 in invalidateAll.
     */
    public long dirtyFlags = -1L;
}

/*
 * Fills titleText and footerText with two format strings built from the view model's name. The
 * name object is registered under local id 0; when onFieldChange gets that id with field id 0, it
 * sets dirty bit 1, and the next executeBindings rebuilds both texts. Construction maps ten slots,
 * clears the tags of the root and both text views, and then calls invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import app.binding.adapter.BindingAdapters;
import app.listeners.ItemViewModel;
import binding.BindingMapper;

import com.airbnb.lottie.LottieAnimationView;

public final class ReportSummaryContentBinding extends ReportSummaryBinding {
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * -1 sets every bit, so a pending binding is reported until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(2131363626, 3);
        idIndexMap.put(2131363627, 4);
        idIndexMap.put(2131363623, 5);
        idIndexMap.put(2131363624, 6);
        idIndexMap.put(2131363625, 7);
        idIndexMap.put(2131363542, 8);
        idIndexMap.put(2131363628, 9);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Any other local id is ignored. For id 0 the object is cast to f0_2, which throws for
        // another type before fieldId is checked.
        if (localFieldId != 0) {
            return false;
        }
        f0_2.class.cast(object);
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemViewModel viewModel = this.viewModel;
        // Bits 1, 2 and 4 all lead to the same rebuild: after onFieldChange the flags are 1 and
        // after invalidateAll they are 4, and both 1 & 7 and 4 & 7 are nonzero.
        long changedFlags = flags & 7L;
        String address = null;
        String title;
        String footer;
        if (changedFlags != 0L) {
            // With no view model, null is registered and address stays null, but both strings are
            // still formatted with it.
            f0_2 addressData = viewModel != null ? viewModel.getName() : null;
            // Uses local id 0, the only id onFieldChange accepts.
            updateLiveDataRegistration(0, addressData);
            if (addressData != null) {
                address = (String) addressData.d();
            }
            footer = this.footerText.getResources().getString(2132018417, address);
            title = this.titleText.getResources().getString(2132018412, address);
        } else {
            title = null;
            footer = null;
        }
        if (changedFlags != 0L) {
            // Both texts are written in the same pass, so neither is updated without the other.
            BindingAdapters.setText(this.titleText, title);
            BindingAdapters.setText(this.footerText, footer);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 & 7 is nonzero, so this pass rebuilds both texts.
            this.dirtyFlags = 4L;
        }
        executePendingBindings();
    }

    public ReportSummaryContentBinding(View view) {
        this(view, BindingMapper.mapBindings(view, 10, null, idIndexMap));
    }

    private ReportSummaryContentBinding(View view, Object[] bindings) {
        // Slots 1 and 2, like slot 0, have no entry in idIndexMap and become footerText and
        // titleText; the mapped slots 3 to 9 supply the rest.
        super(null, view, (LottieAnimationView) bindings[8], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ConstraintLayout) bindings[3], (AppCompatButton) bindings[9], (TextView) bindings[1]);
        // A view that this binding does not keep is still type-checked.
        LottieAnimationView.class.cast(bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

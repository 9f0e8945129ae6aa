/*
 * Binds the control panel's empty text to the view model's empty-message LiveData. executeBindings
 * fetches that LiveData, registers it as observed field 0 and writes its current value into
 * emptyText. When the value changes, onFieldChange routes field 0 to onChangeViewModelEmptyText,
 * which sets dirty bit 1 so the next executeBindings writes the text again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.R;

import app.binding.adapter.BindingAdapters;
import social.ListViewModel;

public final class ControlPanelBinding extends RecyclerPanelBinding {

    /**
     * Maps nine layout view ids to binding slots 2 to 10.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_TO_INDEX.put(R.id.overlay_clicker, 2);
        VIEW_ID_TO_INDEX.put(R.id.overlay_text, 3);
        VIEW_ID_TO_INDEX.put(R.id.save_title_root, 4);
        VIEW_ID_TO_INDEX.put(R.id.edit_title, 5);
        VIEW_ID_TO_INDEX.put(R.id.no_internet, 6);
        VIEW_ID_TO_INDEX.put(R.id.close_btn, 7);
        VIEW_ID_TO_INDEX.put(R.id.email_watcher, 8);
        VIEW_ID_TO_INDEX.put(R.id.clear_search, 9);
        VIEW_ID_TO_INDEX.put(R.id.clear_exceptions, 10);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListViewModel viewModel = this.viewModel;

        MutableLiveData emptyTextValue;
        String resolvedValue = null;
        // Bits 1, 2 and 4 all lead here; invalidateAll sets 4, and a LiveData change sets 1. A
        // null view model or LiveData leaves resolvedValue null, and setText receives null.
        if ((dirtyFlags & 7L) != 0L) {
            emptyTextValue = viewModel != null ? viewModel.getEmptyMessage() : null;
            // Registering under id 0 ties later value changes of this LiveData to the case 0
            // branch of onFieldChange.
            updateLiveDataRegistration(0, emptyTextValue);
            if (emptyTextValue != null) {
                // The LiveData is raw-typed, so the cast expects its value to be a String or null.
                resolvedValue = (String) emptyTextValue.getValue();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapters.setText(emptyText, resolvedValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int index, Object observable) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmptyText((MutableLiveData) observable, index);
        }
        return false;
    }

    private boolean onChangeViewModelEmptyText(MutableLiveData emptyTextLiveData, int index) {
        // Only index 0 marks the binding dirty and returns true to report the change; any other
        // index is ignored with false.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public ControlPanelBinding(Object component, View root, ConstraintLayout splited, ImageButton closedFolder, ConstraintLayout topBar, TextView closedFolderExitText, ImageButton closeFolderExitBtn, RecyclerView controlPanelBar, View closedSpaceSplitView, TextView emptyText) {
        super(
                component,
                root,
                splited,
                closedFolder,
                topBar,
                closedFolderExitText,
                closeFolderExitBtn,
                controlPanelBar,
                closedSpaceSplitView,
                emptyText
        );
    }
}

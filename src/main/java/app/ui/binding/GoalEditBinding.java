/*
 * Maps a 30-slot view array into the EditCategoryBinding fields and keeps hintView and nameLabel
 * in step with the view model's free hours, free minutes and name. Each of these three values is
 * registered in its own local slot during a pass. A reported change in slot 0, 1 or 2 raises bit
 * 0, 1 or 2, and the next executeBindings rebuilds only the text that depends on the raised bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.BindingAdapters;
import app.listeners.ItemViewModel;
import binding.BindingMapper;

/**
 * Binds the daily-time summary: hintView shows the free hours and minutes and nameLabel the
 * name, each read from a LiveData field of the ItemViewModel.
 */
public final class GoalEditBinding extends EditCategoryBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public GoalEditBinding(View root) {
        this(root, BindingMapper.mapBindings(root, 30, null, sViewsWithIds));
    }

    private GoalEditBinding(View root, Object[] bindings) {
        // The superclass receives the views by slot, not in slot order: bindings[25] comes first,
        // and bindings[2] and bindings[1] are the two TextViews. Renumbering the layout's slots
        // requires changing these indexes.
        super(null, root, (EditText) bindings[25], (EditText) bindings[27], (EditText) bindings[20], (EditText) bindings[22],
                (ImageButton) bindings[6], (AppCompatButton) bindings[29], (TextView) bindings[2], (TextView) bindings[1],
                (EditText) bindings[15], (EditText) bindings[17], (EditText) bindings[10], (EditText) bindings[12]);

        // The value -1 is replaced at once by invalidateAll below, which leaves only bit 4 set, so
        // the first pass builds both texts.
        mDirtyFlags = -1;

        ConstraintLayout r0 = (ConstraintLayout) bindings[0];
        r0.setTag(null);

        hintView.setTag(null);
        nameLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        boolean didHandle = false;

        // Only field id 0 of local slots 0, 1 and 2 is handled, and each raises the bit with the
        // slot's own number. Any other slot or field id returns false and schedules nothing.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                        didHandle = true;
                    }
                }

                return didHandle;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1 << 1;
                        didHandle = true;
                    }
                }

                return didHandle;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1 << 2;
                        didHandle = true;
                    }
                }

                return didHandle;
            }
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemViewModel formState = this.mViewModel;
        String progressString = null;
        String bodyContent = null;

        // bits 0-2 track the three live data fields, bit 4 requests a full rebind
        if ((dirty & 0x1Fl) != 0l) {

            // The mask 0x1B covers bits 0, 1, 3 and 4, which are the inputs of the hint. A
            // free-minutes change gives dirty 2: 2 & 0x1B is 2, so the hint is rebuilt, while 2 &
            // 0x1C is 0, so the name text stays.
            if ((dirty & 0x1Bl) != 0l) {
                androidx.lifecycle.f0_2 fieldData1 = formState != null ? formState.getFreeHours() : null;
                androidx.lifecycle.f0_2 fieldData2 = formState != null ? formState.getFreeMinutes() : null;
                // Registering again on every pass moves slots 0 and 1 onto the current view
                // model's objects, and their numbers match the onFieldChange cases. With no view
                // model, both slots are passed null.
                updateLiveDataRegistration(0, fieldData1);
                updateLiveDataRegistration(1, fieldData2);

                // With no view model, both values are null and are still passed into the format.
                Integer startValue = fieldData1 != null ? (Integer) fieldData1.d() : null;
                Integer endValue = fieldData2 != null ? (Integer) fieldData2.d() : null;

                progressString = hintView.getResources().getString(2132018385, startValue, endValue);
            }

            // The mask 0x1C covers bits 2, 3 and 4, so only a name change, bit 3 or a full rebind
            // rebuilds the name text.
            if ((dirty & 0x1Cl) != 0l) {
                androidx.lifecycle.f0_2 fieldData = formState != null ? formState.getName() : null;
                updateLiveDataRegistration(2, fieldData);
                String unit = fieldData != null ? (String) fieldData.d() : null;
                bodyContent = nameLabel.getResources().getString(2132018386, unit);
            }
        }

        // These checks repeat the masks above, so a view is written only when its text was rebuilt
        // in this pass.
        if ((dirty & 0x1Bl) != 0l) {
            BindingAdapters.setText(hintView, progressString);
        }

        if ((dirty & 0x1Cl) != 0l) {
            BindingAdapters.setText(nameLabel, bodyContent);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean dirty = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                dirty = true;
            }
        }
        return dirty;
    }

    static {
        // Each entry pairs a view id with its index in the 30-slot array. Indexes 0 to 2 have no
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363573, 3);
        sViewsWithIds.put(2131363575, 4);
        sViewsWithIds.put(2131363574, 5);
        sViewsWithIds.put(2131363555, 6);
        sViewsWithIds.put(2131363571, 7);
        sViewsWithIds.put(2131363637, 8);
        sViewsWithIds.put(2131363638, 9);
        sViewsWithIds.put(2131363639, 10);
        sViewsWithIds.put(2131363640, 11);
        sViewsWithIds.put(2131363641, 12);
        sViewsWithIds.put(2131363642, 13);
        sViewsWithIds.put(2131363594, 14);
        sViewsWithIds.put(2131363595, 15);
        sViewsWithIds.put(2131363596, 16);
        sViewsWithIds.put(2131363597, 17);
        sViewsWithIds.put(2131363598, 18);
        sViewsWithIds.put(2131363543, 19);
        sViewsWithIds.put(2131363544, 20);
        sViewsWithIds.put(2131363545, 21);
        sViewsWithIds.put(2131363546, 22);
        sViewsWithIds.put(2131363547, 23);
        sViewsWithIds.put(2131363536, 24);
        sViewsWithIds.put(2131363537, 25);
        sViewsWithIds.put(2131363538, 26);
        sViewsWithIds.put(2131363539, 27);
        sViewsWithIds.put(2131363540, 28);
        sViewsWithIds.put(2131363572, 29);
    }

}

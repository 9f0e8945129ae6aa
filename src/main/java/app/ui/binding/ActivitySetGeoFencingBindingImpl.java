/*
 * Binds the geofencing screen. Sixteen views are matched by id into slots 1 to 16, and slot 4 is
 * wrapped as a nested binding. The address field is kept two-way with notes, and the caption
 * follows category. The nested binding moves with this one: invalidateAll invalidates it,
 * executeBindings runs it at the end of every pass, and hasPendingBindings counts its pending work
 * too.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.brivotra.android.milestone.R;

import app.binding.adapter.BindingHolder;
import binding.BindingMapper;

/**
 * The geofencing screen (layout activity_set_geo_fencing). Its views are found by id; the toggle
 * panel gets a binding of its own. The address field is bound both ways to the view model's notes
 * (the address the search looks up), the caption shows its category (the place found, or why none).
 */
public final class ActivitySetGeoFencingBindingImpl extends SettingsItemBinding {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.iconView, 1);
        VIEW_ID_MAP.put(R.id.captionText, 2);
        VIEW_ID_MAP.put(R.id.toggleSwitch, 3);
        VIEW_ID_MAP.put(R.id.toggleContainer, 4);
        VIEW_ID_MAP.put(R.id.goalIconContainer, 5);
        VIEW_ID_MAP.put(R.id.sectionLayout, 6);
        VIEW_ID_MAP.put(R.id.inputField, 7);
        VIEW_ID_MAP.put(R.id.saveButton, 8);
        VIEW_ID_MAP.put(R.id.hintText, 9);
        VIEW_ID_MAP.put(R.id.pickerButton, 10);
        VIEW_ID_MAP.put(R.id.valueText, 11);
        VIEW_ID_MAP.put(R.id.chevronIcon, 12);
        VIEW_ID_MAP.put(R.id.rowLayout, 13);
        VIEW_ID_MAP.put(R.id.timelineText, 14);
        VIEW_ID_MAP.put(R.id.fragmentHost, 15);
        VIEW_ID_MAP.put(R.id.backButton, 16);
    }

    public long dirtyFlags = -1L;

    public ActivitySetGeoFencingBindingImpl(View root) {
        // Seventeen slots: the root plus the sixteen mapped views.
        this(root, BindingMapper.mapBindings(root, 17, null, VIEW_ID_MAP));
    }

    private ActivitySetGeoFencingBindingImpl(View root, Object[] views) {
        // Slot 4 is passed as a BindingHolder around the toggle panel view, not as a plain view.
        super(null, root, (ImageView) views[1], (TextView) views[2], (Switch) views[3],
                new BindingHolder((View) views[4]), (FrameLayout) views[5],
                (ConstraintLayout) views[6], (EditText) views[7], (AppCompatButton) views[8],
                (TextView) views[9], (ImageButton) views[10], (TextView) views[11],
                (ImageView) views[12], (ConstraintLayout) views[13], (TextView) views[14],
                (FragmentContainerView) views[15], (ImageView) views[16]);
        ((View) views[0]).setTag(null);
        // Registers the toggle panel's binding as contained in this one.
        setContainedBinding(toggleContainer);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Writes back only when the text really differs, so the setText in executeBindings
                // does not send the same text back into notes.
                if (mViewModel != null && !s.toString().equals(mViewModel.notes.getValue())) {
                    mViewModel.notes.setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears every bit; the pass below always rebinds both LiveData, whichever one
            // changed.
            dirtyFlags = 0L;
        }
        if (mViewModel != null) {
            updateLiveDataRegistration(0, mViewModel.notes);
            updateLiveDataRegistration(1, mViewModel.category);
            // Notes is expected to hold a String; a null value leaves the field untouched.
            Object notes = mViewModel.notes.getValue();
            if (notes != null && !notes.equals(inputField.getText().toString())) {
                inputField.setText((String) notes);
            }
            // Unlike the address field, the caption is set on every pass, null included, and a
            // TextView shows null as empty.
            captionText.setText((String) mViewModel.category.getValue());
        }
        // Runs even without a view model, so the toggle panel is bound on every pass.
        executeBindingsOn(toggleContainer);
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Field ids up to 1 are notes and category; both map to the one bit.
        if (localFieldId > 1) return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work if this binding has bits set or the toggle panel still has work of
        // its own.
        return toggleContainer.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The child is invalidated first, and then one rebind request covers both.
        toggleContainer.invalidateAll();
        requestRebind();
    }
}

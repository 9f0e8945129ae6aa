/*
 * Binds the category editor layout. Sixteen views are matched by id into slots 1 to 16. The name
 * field is kept two-way with the view model's title, and the goal list and its add button hide on
 * the edit and add screens. Two LiveData are watched, the title in slot 0 and the screen name in
 * slot 1. A change on either one, or a call to setViewModel or invalidateAll, marks dirty bits,
 * and each pass then rewrites both parts from the current view model, whichever bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.milestone.R;

import app.routine.edit.CategoryEditViewModel;
import binding.BindingMapper;
import binding.CategoryEditBindingBase;

/**
 * The category editor (layout activity_edit_category). Its views are found by id; the screen
 * drives them from code; the name field follows the view model's title, and the goal list shows
 * per the view model's screen name.
 */
public final class ActivityEditCategoryBindingImpl extends CategoryEditBindingBase {
    /**
     * Maps each view id to its binding slot; slot 0, the root, is not listed.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.listLayout, 1);
        VIEW_ID_MAP.put(R.id.recyclerView, 2);
        VIEW_ID_MAP.put(R.id.addButton, 3);
        VIEW_ID_MAP.put(R.id.editLayout, 4);
        VIEW_ID_MAP.put(R.id.one_color, 5);
        VIEW_ID_MAP.put(R.id.two_color, 6);
        VIEW_ID_MAP.put(R.id.three_color, 7);
        VIEW_ID_MAP.put(R.id.four_color, 8);
        VIEW_ID_MAP.put(R.id.five_color, 9);
        VIEW_ID_MAP.put(R.id.six_color, 10);
        VIEW_ID_MAP.put(R.id.seven_color, 11);
        VIEW_ID_MAP.put(R.id.eight_color, 12);
        VIEW_ID_MAP.put(R.id.nine_color, 13);
        VIEW_ID_MAP.put(R.id.ten_color, 14);
        VIEW_ID_MAP.put(R.id.saveButton, 15);
        VIEW_ID_MAP.put(R.id.deleteButton, 16);
    }

    private long dirtyFlags = -1L;

    public ActivityEditCategoryBindingImpl(View root) {
        // Seventeen slots: the root plus the sixteen mapped views.
        this(root, BindingMapper.mapBindings(root, 17, null, VIEW_ID_MAP));
    }

    private ActivityEditCategoryBindingImpl(View root, Object[] views) {
        super(null, root, 2, (ConstraintLayout) views[1], (RecyclerView) views[2],
                (ImageView) views[3], (ConstraintLayout) views[4], new ImageView[] {
                        (ImageView) views[5], (ImageView) views[6], (ImageView) views[7],
                        (ImageView) views[8], (ImageView) views[9], (ImageView) views[10],
                        (ImageView) views[11], (ImageView) views[12], (ImageView) views[13],
                        (ImageView) views[14]},
                (AppCompatButton) views[15], (AppCompatButton) views[16]);
        ((View) views[0]).setTag(null);
        // The edit form's name field is bound both ways to the view model's title.
        titleInput = root.findViewById(R.id.category_edit_title);
        // The watcher writes back only when the text differs from the title, so a setText from
        // executeBindings does not feed the same value back into the LiveData.
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // A null title differs from any text, so the first edit made while the title is
                // null always writes.
                if (mViewModel != null && !s.toString().equals(mViewModel.getTitle().getValue())) {
                    mViewModel.getTitle().setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    /** The name field of the edit form. */
    public final EditText titleInput;

    @Override
    public void setViewModel(CategoryEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Every bit is cleared and the whole pass runs, so it never matters which bit was set.
            dirtyFlags = 0L;
        }
        // Without a view model, nothing is registered or changed.
        if (mViewModel != null) {
            updateLiveDataRegistration(0, mViewModel.getTitle());
            String title = mViewModel.getTitle().getValue();
            // A null title leaves the field as it is; the equality check keeps the cursor in place
            // and avoids firing the watcher again.
            if (title != null && !title.equals(titleInput.getText().toString())) {
                titleInput.setText(title);
            }
            // The goal list and its add button show on the list screen (any screen but the
            // edit form of one goal, "CategoryEdit", or of a new one, "CategoryAdd").
            updateLiveDataRegistration(1, mViewModel.getScreenName());
            String screen = mViewModel.getScreenName().getValue();
            // For example, "CategoryAdd" gives INVISIBLE, while a null or any other screen name
            // gives VISIBLE; INVISIBLE keeps the space the list took in the layout.
            int listVisibility = "CategoryEdit".equals(screen) || "CategoryAdd".equals(screen)
                    ? View.INVISIBLE : View.VISIBLE;
            recyclerView.setVisibility(listVisibility);
            addButton.setVisibility(listVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Accepts field ids up to 1, the title and screen-name slots; both set the same bit
        // because any pass rebinds everything.
        if (localFieldId > 1) return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}

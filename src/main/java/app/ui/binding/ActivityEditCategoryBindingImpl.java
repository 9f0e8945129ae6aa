package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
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
 * drives them from code, so the view model is only held.
 */
public final class ActivityEditCategoryBindingImpl extends CategoryEditBindingBase {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.listLayout, 1);
        VIEW_ID_MAP.put(R.id.recyclerView, 2);
        VIEW_ID_MAP.put(R.id.addButton, 3);
        VIEW_ID_MAP.put(R.id.editLayout, 4);
        VIEW_ID_MAP.put(R.id.oneColor, 5);
        VIEW_ID_MAP.put(R.id.twoColor, 6);
        VIEW_ID_MAP.put(R.id.threeColor, 7);
        VIEW_ID_MAP.put(R.id.fourColor, 8);
        VIEW_ID_MAP.put(R.id.fiveColor, 9);
        VIEW_ID_MAP.put(R.id.sixColor, 10);
        VIEW_ID_MAP.put(R.id.sevenColor, 11);
        VIEW_ID_MAP.put(R.id.eightColor, 12);
        VIEW_ID_MAP.put(R.id.nineColor, 13);
        VIEW_ID_MAP.put(R.id.tenColor, 14);
        VIEW_ID_MAP.put(R.id.saveButton, 15);
        VIEW_ID_MAP.put(R.id.deleteButton, 16);
    }

    private long dirtyFlags = -1L;

    public ActivityEditCategoryBindingImpl(View root) {
        this(root, BindingMapper.mapBindings(root, 17, null, VIEW_ID_MAP));
    }

    private ActivityEditCategoryBindingImpl(View root, Object[] views) {
        super(null, root, 0, (ConstraintLayout) views[1], (RecyclerView) views[2],
                (ImageView) views[3], (ConstraintLayout) views[4], new ImageView[] {
                        (ImageView) views[5], (ImageView) views[6], (ImageView) views[7],
                        (ImageView) views[8], (ImageView) views[9], (ImageView) views[10],
                        (ImageView) views[11], (ImageView) views[12], (ImageView) views[13],
                        (ImageView) views[14]},
                (AppCompatButton) views[15], (AppCompatButton) views[16]);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CategoryEditViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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

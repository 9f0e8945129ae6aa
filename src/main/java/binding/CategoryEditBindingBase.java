package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.routine.edit.CategoryEditViewModel;

/**
 * The category editor: the list of categories with its add button, and the edit panel with the
 * ten colour swatches ("one" to "ten"), save and delete. The screen sets the view model.
 */
public abstract class CategoryEditBindingBase extends BindingMapper {
    public final ConstraintLayout listLayout;
    public final RecyclerView recyclerView;
    public final ImageView addButton;
    public final ConstraintLayout editLayout;
    public final ImageView oneColor;
    public final ImageView twoColor;
    public final ImageView threeColor;
    public final ImageView fourColor;
    public final ImageView fiveColor;
    public final ImageView sixColor;
    public final ImageView sevenColor;
    public final ImageView eightColor;
    public final ImageView nineColor;
    public final ImageView tenColor;
    public final AppCompatButton saveButton;
    public final AppCompatButton deleteButton;
    // The list screen's header and footer bars, found by id in the constructor.
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    protected CategoryEditViewModel mViewModel;

    /**
     * The ten swatches come in order, "one" first.
     */
    protected CategoryEditBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout listLayout, RecyclerView recyclerView, ImageView addButton,
            ConstraintLayout editLayout, ImageView[] colors, AppCompatButton saveButton,
            AppCompatButton deleteButton) {
        super(root, localFieldCount, bindingComponent);
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
        this.editLayout = editLayout;
        this.oneColor = colors[0];
        this.twoColor = colors[1];
        this.threeColor = colors[2];
        this.fourColor = colors[3];
        this.fiveColor = colors[4];
        this.sixColor = colors[5];
        this.sevenColor = colors[6];
        this.eightColor = colors[7];
        this.nineColor = colors[8];
        this.tenColor = colors[9];
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.headerLayout = root.findViewById(com.brivotra.android.milestone.R.id.category_edit_header_layout);
        this.footerLayout = root.findViewById(com.brivotra.android.milestone.R.id.category_edit_footer_layout);
    }

    public CategoryEditViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(CategoryEditViewModel viewModel);
}

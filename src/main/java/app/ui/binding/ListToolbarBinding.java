/*
 * Abstract base for a list screen. It stores a back button, an icon, a RecyclerView and an action
 * button passed in by a subclass, and it looks up two more views by id in the inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingMapper;

public abstract class ListToolbarBinding extends BindingMapper {
    // Found by id in the constructor; the layout's binding slots hold the others.
    public final android.widget.ImageView editDailyTimeBackBtn;
    public final androidx.appcompat.widget.AppCompatButton setDailyTimeSaveBtn;

    public ListToolbarBinding(Object bindingComponent, View view, ImageButton backImageButton, ImageView imageView, RecyclerView listRecyclerView, AppCompatButton cancelButton) {
        super(view, 0, bindingComponent);
        // findViewById yields null when the layout has no view with that id.
        this.editDailyTimeBackBtn = view.findViewById(com.brivotra.android.milestone.R.id.edit_daily_time_back_btn);
        this.setDailyTimeSaveBtn = view.findViewById(com.brivotra.android.milestone.R.id.set_daily_time_save_btn);

        // 初始化字段
        backButton = backImageButton;
        iconView = imageView;
        recyclerView = listRecyclerView;
        // The parameter named cancelButton is stored as actionButton.
        actionButton = cancelButton;

        return;
    }

    public final ImageButton backButton;

    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public final AppCompatButton actionButton;
}

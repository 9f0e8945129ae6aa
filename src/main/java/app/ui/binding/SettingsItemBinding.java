package app.ui.binding;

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

import app.binding.adapter.BindingHolder;
import app.viewmodel.FormViewModel;
import binding.BindingMapper;

/**
 * Holds the views of the geofencing screen. mViewModel is the only non-final field and stays null
 * until assigned.
 */
public abstract class SettingsItemBinding extends BindingMapper {
    public final BindingHolder toggleContainer;
    public final ImageView chevronIcon;
    public final TextView hintText;
    public final Switch toggleSwitch;
    public final ImageView iconView;
    public final FrameLayout goalIconContainer;
    public final TextView captionText;
    public FormViewModel mViewModel;
    public final EditText inputField;
    public final AppCompatButton saveButton;
    public final FragmentContainerView fragmentHost;
    public final TextView valueText;
    public final ImageButton pickerButton;
    public final TextView timelineText;
    public final ConstraintLayout rowLayout;
    public final ConstraintLayout sectionLayout;
    public final ImageView backButton;
    // Shown while a geofence is being registered, found by id in the constructor.
    public final android.widget.ProgressBar progressBar;
    // Clears the address filled in from the current location, found by id in the constructor.
    public final ImageButton addressClearButton;

    /**
     * Parameter order differs from field order. The first ConstraintLayout becomes sectionLayout,
     * the second becomes rowLayout, and textView4 becomes timelineText. Four TextViews, two
     * ImageViews and two ConstraintLayouts share a type, so a swapped argument compiles but binds
     * the wrong view.
     */
    public SettingsItemBinding(Object obj, View view, ImageView imageView, TextView textView, Switch switchR, BindingHolder bindingHolder, FrameLayout frameLayout, ConstraintLayout constraintLayout, EditText editText, AppCompatButton appCompatButton, TextView textView2, ImageButton imageButton, TextView textView3, ImageView imageView2, ConstraintLayout constraintLayout2, TextView textView4, FragmentContainerView fragmentContainerView, ImageView backButton) {
        super(view, 5, obj);
        this.progressBar = view.findViewById(com.brivotra.android.milestone.R.id.geofence_progress_bar);
        this.addressClearButton = view.findViewById(com.brivotra.android.milestone.R.id.geofence_address_clear_button);
        this.iconView = imageView;
        this.captionText = textView;
        this.toggleSwitch = switchR;
        this.toggleContainer = bindingHolder;
        this.goalIconContainer = frameLayout;
        this.sectionLayout = constraintLayout;
        this.inputField = editText;
        this.saveButton = appCompatButton;
        this.hintText = textView2;
        this.pickerButton = imageButton;
        this.valueText = textView3;
        this.chevronIcon = imageView2;
        this.rowLayout = constraintLayout2;
        this.timelineText = textView4;
        this.fragmentHost = fragmentContainerView;
        this.backButton = backButton;
    }

}

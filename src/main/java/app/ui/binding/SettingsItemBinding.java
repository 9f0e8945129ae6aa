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
 * Holds the views of one settings item. mViewModel is the only non-final field and stays null
 * until assigned.
 */
public abstract class SettingsItemBinding extends BindingMapper {
    public final BindingHolder bindingHolder;
    public final ImageView chevronIcon;
    public final TextView descriptionText;
    public final Switch featureSwitch;
    public final ImageView goalIcon;
    public final FrameLayout goalIconContainer;
    public final TextView goalRow;
    public FormViewModel mViewModel;
    public final EditText sectionTitle;
    public final AppCompatButton settingsCall;
    public final FragmentContainerView settingsIcon;
    public final TextView settingsInformation;
    public final ImageButton settingsInput;
    public final TextView timelineText;
    public final ConstraintLayout targetText;
    public final ConstraintLayout topRow;

    /**
     * Parameter order differs from field order. The first ConstraintLayout becomes topRow, the
     * second becomes targetText, and textView4 becomes timelineText. Four TextViews, two
     * ImageViews and two ConstraintLayouts share a type, so a swapped argument compiles but binds
     * the wrong view.
     */
    public SettingsItemBinding(Object obj, View view, ImageView imageView, TextView textView, Switch switchR, BindingHolder bindingHolder, FrameLayout frameLayout, ConstraintLayout constraintLayout, EditText editText, AppCompatButton appCompatButton, TextView textView2, ImageButton imageButton, TextView textView3, ImageView imageView2, ConstraintLayout constraintLayout2, TextView textView4, FragmentContainerView fragmentContainerView) {
        super(view, 5, obj);
        this.goalIcon = imageView;
        this.goalRow = textView;
        this.featureSwitch = switchR;
        this.bindingHolder = bindingHolder;
        this.goalIconContainer = frameLayout;
        this.topRow = constraintLayout;
        this.sectionTitle = editText;
        this.settingsCall = appCompatButton;
        this.descriptionText = textView2;
        this.settingsInput = imageButton;
        this.settingsInformation = textView3;
        this.chevronIcon = imageView2;
        this.targetText = constraintLayout2;
        this.timelineText = textView4;
        this.settingsIcon = fragmentContainerView;
    }

}

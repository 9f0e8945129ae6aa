/*
 * Inflates the sheet's layout and looks up the title and both buttons once, so callers reach them
 * through fields instead of repeated lookups, and hands out the root through getRoot.
 */
package sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.brivotra.android.milestone.R;

/**
 * View binding of social_first_setting_sheet, the bottom sheet of SocialFirstSettingActivity: a
 * title and the two buttons (go to the setting, or keep the current one).
 */
public final class SocialSettingEditBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView titleText;

    public final AppCompatButton socialFirstSettingOriginalBtn;

    public final AppCompatButton socialFirstSettingUseBtn;

    private SocialSettingEditBinding(LinearLayout root, TextView titleText,
                                     AppCompatButton socialFirstSettingOriginalBtn,
                                     AppCompatButton socialFirstSettingUseBtn) {
        this.root = root;
        this.titleText = titleText;
        this.socialFirstSettingOriginalBtn = socialFirstSettingOriginalBtn;
        this.socialFirstSettingUseBtn = socialFirstSettingUseBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SocialSettingEditBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view is returned unattached and the caller
        // adds the root to its container itself.
        View view = inflater.inflate(R.layout.social_first_setting_sheet, null, false);
        // The cast requires the layout's root to be a LinearLayout; findViewById returns null for
        // an id the layout lacks, and that null would be stored in the field.
        return new SocialSettingEditBinding((LinearLayout) view,
                view.findViewById(R.id.title_text),
                view.findViewById(R.id.social_first_setting_original_btn),
                view.findViewById(R.id.social_first_setting_use_btn));
    }
}

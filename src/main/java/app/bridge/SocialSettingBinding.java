/*
 * Inflates the social first-setting layout with no parent and keeps its root and picture view, so
 * the activity can reach them without lookups of its own. The private constructor leaves inflate
 * as the only way to build one, and getRoot returns the view the activity sets as its content.
 */
package app.bridge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivotra.android.milestone.R;

/**
 * View binding of activity_social_first_setting (SocialFirstSettingActivity): the root, id main,
 * and the picture of the social setting step.
 */
public final class SocialSettingBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView socialFirstSettingImg;

    private SocialSettingBinding(ConstraintLayout root, ImageView socialFirstSettingImg) {
        this.root = root;
        this.socialFirstSettingImg = socialFirstSettingImg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SocialSettingBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes from the XML
        // are not applied until a parent adds it.
        View view = inflater.inflate(R.layout.activity_social_first_setting, null, false);
        return new SocialSettingBinding((ConstraintLayout) view,
                view.findViewById(R.id.social_first_setting_img));
    }
}

/*
 * Holds the two views of the background-location permission layout, found by id once in inflate,
 * and returns the layout's root as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivotra.android.milestone.R;

/**
 * View binding of activity_background_location_permission (BackgroundLocationPermissionActivity):
 * the explanation picture and the button that goes on to the permission requests.
 */
public final class BackgroundLocationPermissionBinding implements ViewBinding {
    /**
     * The inflated layout root, returned by getRoot.
     */
    private final ConstraintLayout root;

    public final ImageView backgroundLocationPermissionImage;

    public final AppCompatButton backgroundLocationPermissionNextBtn;

    private BackgroundLocationPermissionBinding(ConstraintLayout root,
                                                ImageView backgroundLocationPermissionImage,
                                                AppCompatButton backgroundLocationPermissionNextBtn) {
        this.root = root;
        this.backgroundLocationPermissionImage = backgroundLocationPermissionImage;
        this.backgroundLocationPermissionNextBtn = backgroundLocationPermissionNextBtn;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static BackgroundLocationPermissionBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root is not attached and the caller must add it, for
        // example through setContentView.
        View view = inflater.inflate(R.layout.activity_background_location_permission, null, false);
        // The root must be a ConstraintLayout or the cast throws; an id missing from the layout
        // leaves its field null, because findViewById returns null for it.
        return new BackgroundLocationPermissionBinding((ConstraintLayout) view,
                view.findViewById(R.id.background_location_permission_image),
                view.findViewById(R.id.background_location_permission_next_btn));
    }
}

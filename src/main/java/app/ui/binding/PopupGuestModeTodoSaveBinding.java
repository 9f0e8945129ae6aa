/*
 * Gives typed access to the two buttons of the guest sign-up prompt. inflate loads the layout,
 * adds it to a parent if asked, and passes the root to bind. bind looks up each button by id and
 * fails on the first one that is absent, so a returned binding holds no null button. The root must
 * be a LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.brivotra.android.milestone.R;

/**
 * Binds layout/popup_guest_mode_todo_save, the sheet that asks a guest who saves a plan to sign up:
 * a sign-up button and a "not now" button.
 */
public final class PopupGuestModeTodoSaveBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final Button guestModeTodoSaveSignUpBtn;
    public final Button guestModeTodoSaveSignNoBtn;

    private PopupGuestModeTodoSaveBinding(LinearLayout rootView, Button guestModeTodoSaveSignUpBtn, Button guestModeTodoSaveSignNoBtn) {
        this.rootView = rootView;
        this.guestModeTodoSaveSignUpBtn = guestModeTodoSaveSignUpBtn;
        this.guestModeTodoSaveSignNoBtn = guestModeTodoSaveSignNoBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupGuestModeTodoSaveBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    public static PopupGuestModeTodoSaveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind always gets the inflated
        // root, not the parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_guest_mode_todo_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupGuestModeTodoSaveBinding bind(View view) {
        Button guestModeTodoSaveSignUpBtn = view.findViewById(R.id.guest_mode_todo_save_sign_up_btn);
        if (guestModeTodoSaveSignUpBtn == null) {
            throw missing(view, R.id.guest_mode_todo_save_sign_up_btn);
        }
        Button guestModeTodoSaveSignNoBtn = view.findViewById(R.id.guest_mode_todo_save_sign_no_btn);
        if (guestModeTodoSaveSignNoBtn == null) {
            throw missing(view, R.id.guest_mode_todo_save_sign_no_btn);
        }
        return new PopupGuestModeTodoSaveBinding((LinearLayout) view, guestModeTodoSaveSignUpBtn, guestModeTodoSaveSignNoBtn);
    }

    private static NullPointerException missing(View view, int id) {
        // The message gives the missing id by its resource name rather than its number.
        return new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }
}

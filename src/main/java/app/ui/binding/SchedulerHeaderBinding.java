package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivotra.android.milestone.R;

/**
 * Binds layout/scheduler_header, the header that activity_scheduler includes in its action bar:
 * the membership label that the main screen shows for members.
 */
public final class SchedulerHeaderBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView memberTxt;

    private SchedulerHeaderBinding(LinearLayout rootView, TextView memberTxt) {
        this.rootView = rootView;
        this.memberTxt = memberTxt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the included header whose root is view. */
    public static SchedulerHeaderBinding bind(View view) {
        TextView memberTxt = view.findViewById(R.id.member_txt);
        if (memberTxt == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.member_txt));
        }
        return new SchedulerHeaderBinding((LinearLayout) view, memberTxt);
    }
}

/*
 * Gives typed access to the time info sheet: its image, title, body text and okay button. Each
 * inflate overload loads popup_time_info and hands the root to bind. bind resolves the four views
 * by id and throws as soon as one is absent. A binding exists only when every view was found and
 * the root is a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.brivotra.android.milestone.R;

/**
 * Binds layout/popup_time_info, the home screen's sheet that explains spare and planned time:
 * an image, a title, a text and an okay button.
 */
public final class PopupTimeInfoBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView timeInfoImg;
    public final TextView timeInfoTitleText;
    public final TextView timeInfoContentText;
    public final Button timeInfoOkayBtn;

    private PopupTimeInfoBinding(LinearLayout rootView, ImageView timeInfoImg, TextView timeInfoTitleText, TextView timeInfoContentText, Button timeInfoOkayBtn) {
        this.rootView = rootView;
        this.timeInfoImg = timeInfoImg;
        this.timeInfoTitleText = timeInfoTitleText;
        this.timeInfoContentText = timeInfoContentText;
        this.timeInfoOkayBtn = timeInfoOkayBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupTimeInfoBinding inflate(LayoutInflater inflater) {
        // This forwards with a null parent and false, so the sheet comes back detached.
        return inflate(inflater, null, false);
    }

    public static PopupTimeInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, and then added only on request. Either way bind
        // receives the inflated root.
        View root = inflater.inflate(R.layout.popup_time_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupTimeInfoBinding bind(View view) {
        ImageView timeInfoImg = view.findViewById(R.id.time_info_img);
        if (timeInfoImg == null) {
            // The title, body and button are not looked up once the image is missing.
            throw missing(view, R.id.time_info_img);
        }
        TextView timeInfoTitleText = view.findViewById(R.id.time_info_title_text);
        if (timeInfoTitleText == null) {
            throw missing(view, R.id.time_info_title_text);
        }
        TextView timeInfoContentText = view.findViewById(R.id.time_info_content_text);
        if (timeInfoContentText == null) {
            throw missing(view, R.id.time_info_content_text);
        }
        Button timeInfoOkayBtn = view.findViewById(R.id.time_info_okay_btn);
        if (timeInfoOkayBtn == null) {
            throw missing(view, R.id.time_info_okay_btn);
        }
        // The cast to LinearLayout comes last, so a missing view is reported before a wrong root
        // type.
        return new PopupTimeInfoBinding((LinearLayout) view, timeInfoImg, timeInfoTitleText, timeInfoContentText, timeInfoOkayBtn);
    }

    private static NullPointerException missing(View view, int id) {
        // The exception names the id by its resource name, which is readable in a crash log.
        return new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }
}

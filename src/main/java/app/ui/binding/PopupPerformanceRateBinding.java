/*
 * Gives typed access to the performance rating sheet's image, message, close button and ad frame.
 * Both inflate overloads end in bind, which finds the four views by id in layout order. bind
 * throws a NullPointerException on the first view that is missing, so no field of a returned
 * binding is null. The root view is cast to LinearLayout, so a layout with another root type fails
 * there instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.brivotra.android.milestone.R;

/**
 * Binds layout/popup_performance_rate, the home screen's sheet that rates the day's performance:
 * an image and a message for the theme, a close button and a frame for a banner ad.
 */
public final class PopupPerformanceRateBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView performanceRatePopupImg;
    public final TextView performanceRatePopupText;
    public final Button performanceRatePopupBtn;
    public final FrameLayout performanceRatePopupAdView;

    private PopupPerformanceRateBinding(LinearLayout rootView, ImageView performanceRatePopupImg, TextView performanceRatePopupText, Button performanceRatePopupBtn, FrameLayout performanceRatePopupAdView) {
        this.rootView = rootView;
        this.performanceRatePopupImg = performanceRatePopupImg;
        this.performanceRatePopupText = performanceRatePopupText;
        this.performanceRatePopupBtn = performanceRatePopupBtn;
        this.performanceRatePopupAdView = performanceRatePopupAdView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupPerformanceRateBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not resolved against a container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static PopupPerformanceRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The view is added afterwards, so the
        // return value stays the sheet's root, and a null parent with true fails at addView.
        View root = inflater.inflate(R.layout.popup_performance_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupPerformanceRateBinding bind(View view) {
        ImageView performanceRatePopupImg = view.findViewById(R.id.performance_rate_popup_img);
        if (performanceRatePopupImg == null) {
            // The checks run in field order, so only the first missing view is reported.
            throw missing(view, R.id.performance_rate_popup_img);
        }
        TextView performanceRatePopupText = view.findViewById(R.id.performance_rate_popup_text);
        if (performanceRatePopupText == null) {
            throw missing(view, R.id.performance_rate_popup_text);
        }
        Button performanceRatePopupBtn = view.findViewById(R.id.performance_rate_popup_btn);
        if (performanceRatePopupBtn == null) {
            throw missing(view, R.id.performance_rate_popup_btn);
        }
        FrameLayout performanceRatePopupAdView = view.findViewById(R.id.performance_rate_popup_ad_view);
        if (performanceRatePopupAdView == null) {
            throw missing(view, R.id.performance_rate_popup_ad_view);
        }
        // The cast runs only after all four lookups succeed.
        return new PopupPerformanceRateBinding((LinearLayout) view, performanceRatePopupImg, performanceRatePopupText, performanceRatePopupBtn, performanceRatePopupAdView);
    }

    private static NullPointerException missing(View view, int id) {
        // The resource name makes the failure point to a layout id instead of a bare integer.
        return new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }
}

/*
 * View binding for two_button_layout, built without the data-binding mapper. inflate() inflates
 * the layout without a parent, looks up three required views by id, and returns a binding holding
 * the root FrameLayout and the two buttons. If any lookup returns null, it throws a
 * NullPointerException that names the id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.brivotra.android.milestone.R;

public final class TwoButtonLayoutBinding {
    public final FrameLayout rootView;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;

    public TwoButtonLayoutBinding(FrameLayout rootView, AppCompatButton cancelButton, AppCompatButton checkButton) {
        this.rootView = rootView;
        this.firstButton = cancelButton;
        this.secondButton = checkButton;
    }

    public static TwoButtonLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.two_button_layout, null, false);
        int id;
        // Each failed lookup falls out of the labelled block to the single throw below. Since id
        // always holds the id being looked up, the message names the first missing view.
        missingId: {
            id = R.id.cancelButton;
            AppCompatButton cancelButton = (AppCompatButton) com.facebook.appevents.h_2.l(R.id.cancelButton, root);
            if (cancelButton != null) {
                id = R.id.checkButton;
                AppCompatButton checkButton = (AppCompatButton) com.facebook.appevents.h_2.l(R.id.checkButton, root);
                if (checkButton != null) {
                    id = R.id.textText;
                    // textText must exist for inflate() to succeed, but the binding does not keep
                    // it.
                    TextView text = (TextView) com.facebook.appevents.h_2.l(R.id.textText, root);
                    if (text != null) {
                        return new TwoButtonLayoutBinding((FrameLayout) root, cancelButton, checkButton);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

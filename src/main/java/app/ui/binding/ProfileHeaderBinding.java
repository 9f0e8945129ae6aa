/*
 * Abstract base for the fragment_email_verification layout. It holds five views passed in by a
 * subclass plus a SignViewModel field, and its inflate helpers hand layout inflation and binding
 * creation to DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.signin.SignViewModel;
import binding.BindingMapper;

public abstract class ProfileHeaderBinding extends BindingMapper {

    public ProfileHeaderBinding(View view, ImageView imageView, TextView titleTextView, TextView subtitleTextView, TextView dateTextView, AppCompatButton button, Object bindingComponent) {
        // Passes 2 as the second BindingMapper argument, where the other bindings in this package
        // pass 0.
        super(view, 2, bindingComponent);

        // 初始化字段
        titleView = titleTextView;
        subtitleView = subtitleTextView;
        dateView = dateTextView;
        // The first view parameter, imageView, is stored as emailVerifyLoadingImg.
        emailVerifyLoadingImg = imageView;
        actionButton = button;

        return;
    }

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final ImageView emailVerifyLoadingImg;

    public final AppCompatButton actionButton;

    public SignViewModel viewModel;

    /** Inflates fragment_email_verification and returns its binding. */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the inflated view gets layout params from
        // root but is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_email_verification, root, attachToRoot);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

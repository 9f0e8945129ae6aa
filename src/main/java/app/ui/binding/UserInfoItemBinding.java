/*
 * Abstract base for follow_list_item_layout that holds name, email, avatar and phone views plus a
 * UserInfo. setUserInfo is left to subclasses, and inflate goes through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.brivotra.android.milestone.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.android.milestone.model.UserInfo;

import binding.BindingMapper;

public abstract class UserInfoItemBinding extends BindingMapper {

    public static final int DEFAULT_ID = 0;

    public UserInfoItemBinding(Object bindingComponent, View view, TextView nameTextView, TextView emailTextView, ImageView imageView, TextView phoneTextView) {
        super(view, DEFAULT_ID, bindingComponent);

        // 初始化字段
        nameView = nameTextView;
        emailView = emailTextView;
        avatarView = imageView;
        phoneView = phoneTextView;

        return;
    }

    public final TextView nameView;

    public final TextView emailView;

    public final ImageView avatarView;

    public final TextView phoneView;

    /**
     * Protected so that a subclass's setUserInfo can store it; it is null until set, and
     * getUserInfo returns it as is.
     */
    protected UserInfo userInfo;
    public UserInfo getUserInfo() { return userInfo; }

    public abstract void setUserInfo(UserInfo info);

    /** Inflates follow_list_item_layout and returns its binding. */
    public static UserInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // For a list item, pass the list as root with attachToRoot false, so the item gets layout
        // params from it without being added to it.
        return DataBindingUtil.inflate(inflater, R.layout.follow_list_item_layout, root, attachToRoot);
    }

    public static UserInfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

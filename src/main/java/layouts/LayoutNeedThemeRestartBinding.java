package layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.brivotra.android.milestone.R;

/**
 * View binding of layout_need_theme_restart, the sheet ThemeDetailInfoActivity shows after a theme
 * is applied: a message and the button that restarts the app.
 */
public final class LayoutNeedThemeRestartBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatButton zaldeLixAppRestartBtn;

    private LayoutNeedThemeRestartBinding(LinearLayout root, AppCompatButton zaldeLixAppRestartBtn) {
        this.root = root;
        this.zaldeLixAppRestartBtn = zaldeLixAppRestartBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutNeedThemeRestartBinding bind(View view) {
        return new LayoutNeedThemeRestartBinding((LinearLayout) view,
                view.findViewById(R.id.zalde_lix_app_restart_btn));
    }
}

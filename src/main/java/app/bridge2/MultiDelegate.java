package app.bridge2;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the chat screen's tutorial overlay (an included layout of the chat bot binding):
 * its root frame and the tutorial card button. The binding checks the guide layout and the other
 * cards exist but keeps only these two.
 */
public final class MultiDelegate implements ViewBinding {
    private final FrameLayout root;

    public final AppCompatButton tutLogCard;

    public MultiDelegate(FrameLayout root, AppCompatButton tutLogCard) {
        this.root = root;
        this.tutLogCard = tutLogCard;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}

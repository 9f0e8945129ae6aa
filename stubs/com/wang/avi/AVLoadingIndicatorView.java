// Stand-in for AVLoadingIndicatorView (com.wang.avi; not served by the registry): a loading view
// that only shows itself; no indicator is drawn.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the view visible. */
    public void smoothToShow() {
        setVisibility(VISIBLE);
    }
}

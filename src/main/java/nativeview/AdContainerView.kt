package nativeview

import android.content.Context
import android.widget.FrameLayout

/**
 * The view a native ad's own views (media, icon, texts) are laid out in, so the ad network can
 * track what of the ad is on screen.
 */
class AdContainerView(context: Context) : FrameLayout(context)

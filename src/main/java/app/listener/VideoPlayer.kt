package app.listener

import android.content.Context
import android.webkit.WebView

/**
 * An ad unit that plays its content in a web view: the context it was started from ([f], null
 * until one is given), the web view it plays in ([j]) and whether its sound is muted ([r]).
 */
class VideoPlayer {
    @JvmField
    var f: Context? = null

    @JvmField
    var j: WebView? = null

    @JvmField
    var r: Boolean = false
}

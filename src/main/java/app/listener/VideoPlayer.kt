package app.listener

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.VideoView

/**
 * An ad unit that plays its content in a web view: the context it was started from ([f], null
 * until one is given), the web view it plays in ([j]) and whether its sound is muted ([r]).
 * Its video plays in [videoView]; [startCheck] polls on [handler] until playback has begun
 * ([started]; [startPending] while paused before that), then [progressUpdate] reports the
 * position to [eventTracker]. [startTime] is the position playback started from.
 */
class VideoPlayer {
    @JvmField
    var f: Context? = null

    @JvmField
    var j: WebView? = null

    @JvmField
    var r: Boolean = false

    @JvmField
    var videoView: VideoView? = null

    @JvmField
    var eventTracker: EventTracker? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var startCheck: Runnable? = null

    @JvmField
    var progressUpdate: Runnable? = null

    @JvmField
    var startTime: Int = 0

    @JvmField
    var started: Boolean = false

    @JvmField
    var startPending: Boolean = false

    @JvmField
    var paused: Boolean = false
}

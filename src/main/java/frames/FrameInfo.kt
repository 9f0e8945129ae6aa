package frames

/** Where an animation is: the keyframes around the current frame, their values and the progress. */
class FrameInfo {
    var startFrame = 0f
    var endFrame = 0f
    var startValue: Any? = null
    var endValue: Any? = null
    var linearProgress = 0f
    var interpolatedProgress = 0f
    var overallProgress = 0f
}

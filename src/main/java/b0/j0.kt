package b0

import android.media.AudioAttributes

/**
 * AudioAttributes builder steps in the form the notification code calls them:
 * b() a new builder, c() the content type, e() the usage, a() the finished attributes.
 */
object j0 {

    @JvmStatic
    fun b(): AudioAttributes.Builder = AudioAttributes.Builder()

    @JvmStatic
    fun c(builder: AudioAttributes.Builder, contentType: Int): AudioAttributes.Builder =
        builder.setContentType(contentType)

    @JvmStatic
    fun e(builder: AudioAttributes.Builder, usage: Int): AudioAttributes.Builder =
        builder.setUsage(usage)

    @JvmStatic
    fun a(builder: AudioAttributes.Builder): AudioAttributes = builder.build()
}

package http

import java.io.InputStream

/** Hands out the bodies of a call's messages one at a time; null once there are no more. */
interface CallFactory {
    fun next(): InputStream?
}

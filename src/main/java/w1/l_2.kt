package w1

import android.os.Bundle

/** An entry of a navigation back stack: destination [c] opened with [arguments]. */
class l_2(@JvmField val c: y_2, @JvmField val arguments: Bundle?)

package compat

import android.net.Uri
import android.os.Bundle

/** Builds a payload of content moved into a view (paste, drag and drop, keyboard). */
interface ViewCompatDelegate {
    fun setLinkUri(uri: Uri?)

    fun setExtras(bundle: Bundle?)

    fun setFlags(i: Int)

    fun build(): ContentPayload
}

package viewcompat

import android.content.ClipData
import android.view.ContentInfo

/** Read access to a payload of content moved into a view (paste, drag and drop, keyboard). */
interface ContentInfoAccess {
    /** The platform object behind this payload (API 31 and later). */
    fun getContentInfo(): ContentInfo

    fun getFlags(): Int

    fun getSource(): Int

    fun getClip2(): ClipData
}

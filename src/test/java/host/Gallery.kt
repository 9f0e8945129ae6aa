package host

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/**
 * The phone's gallery, which Robolectric leaves out: the provider of a picked picture's authority
 * serves one picture, its bytes and its file path in the _data column.
 */
class Gallery private constructor(private val file: File) : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(file.path)) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** A 60 x 60 picture of [color] in the gallery at [uri]; returns its file. */
        fun picture(uri: Uri, color: Int): File {
            val file = File(AppHost.app.cacheDir, "gallery-${uri.lastPathSegment}.png")
            val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            ShadowContentResolver.registerProviderInternal(uri.authority, Gallery(file).apply {
                attachInfo(AppHost.app, ProviderInfo().apply { authority = uri.authority })
            })
            return file
        }
    }
}

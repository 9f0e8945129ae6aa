package exif

import android.media.ExifInterface
import java.io.File

/** Reads the EXIF data of image files. */
object ExifReader {
    /** The EXIF data of [file]; throws IOException when the file can't be read. */
    @JvmStatic
    fun read(file: File): ExifInterface = ExifInterface(file)
}

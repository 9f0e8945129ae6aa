package u5

import java.io.File

/** Where the on-device models and their rule files are kept. */
object g_2 {
    /** The models' directory in the app's files, made on first use. */
    @JvmStatic
    fun b(): File {
        val dir = File(com.facebook.t_2.a().filesDir, "facebook_ml")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}

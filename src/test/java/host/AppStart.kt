package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the README: starts the app as a fresh install, then once more on the data
 * that the first run stored (a returning user), and prints the screen each run reaches. With
 * -Dstart.png=<file> it also writes a picture of each screen (<file> and <file>-2.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val png = System.getProperty("start.png")?.takeIf { it.isNotBlank() }
        AppHost.boot()
        for (run in 1..2) {
            val screen = AppHost.launch()
            println(if (run == 1) "== first run (fresh install)" else "== second run (same stored data)")
            print(AppHost.describe(screen))
            if (png != null) {
                val file = File(if (run == 1) png else png.removeSuffix(".png") + "-2.png")
                AppHost.png(screen, file)
                println("png: $file")
            }
            AppHost.leave()
        }
    }
}

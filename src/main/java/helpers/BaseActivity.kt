package helpers

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's plain screens that do not count steps or check purchases (the crash dialog).
 */
abstract class BaseActivity : AppCompatActivity()

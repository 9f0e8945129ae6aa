package module

import android.content.Context

/** Builds sources in [context] with [config]. */
class SourceFactory(val context: Context, val config: SourceConfig)

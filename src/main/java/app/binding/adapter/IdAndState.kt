package app.binding.adapter

import androidx.work.d0_2

/**
 * Mutable pair exposed as plain JVM fields for Java callers.
 */
data class IdAndState(@JvmField var id: String, @JvmField var state: d0_2)

/*
 * Supplies a saved-state Bundle in one of two modes, chosen by the constructor and recorded in
 * kind. The registry mode registers itself under "androidx.savedstate.Restarter" during
 * construction and saves the collected names, in insertion order, under "classes_to_restore". The
 * adapter mode returns an empty Bundle after reading the delegate's class, which throws if
 * delegate is null.
 */
package app.helpers

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import androidx.savedstate.SavedStateRegistry
import app.adapter.MultiAdapter

class SavedStateRestorer : SavedStateProvider {
    // 0: wraps an adapter, 1: collects classes to restore.
    @JvmField
    val kind: Int

    @JvmField
    val source: Any

    constructor(adapter: MultiAdapter) {
        kind = 0
        source = adapter
    }

    constructor(registry: SavedStateRegistry) {
        kind = 1
        source = LinkedHashSet<String>()
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle = when (kind) {
        0 -> {
            val bundle = Bundle()
            val adapter = source as MultiAdapter
            adapter.delegate!!.javaClass
            bundle
        }
        else -> {
            Bundle().apply {
                @Suppress("UNCHECKED_CAST")
                putStringArrayList("classes_to_restore", ArrayList((source as LinkedHashSet<String>)))
            }
        }
    }
}

package backends

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Provider

/**
 * Gives the [Registry] of transport backends: the "backend:" entries of the metadata of the
 * backend-discovery service in the app's manifest, read with the context from [contextProvider].
 */
class BackendRegistryFactory(
    private val contextProvider: Provider<*>,
    private val creationContextProvider: Provider<*>,
) : Provider<BackendRegistryFactory.Registry> {

    /** Backend names mapped to the class names of their factories. */
    class Registry(
        val creationContext: BackendFactory.CreationContext,
        private val backends: Map<String, String>,
    ) {
        /** The factory class of the backend called [name], or null when none is registered. */
        fun get(name: String): String? = backends[name]
    }

    override fun get(): Registry {
        val context = contextProvider.get() as Context
        val backends = HashMap<String, String>()
        try {
            val info = context.packageManager.getServiceInfo(
                ComponentName(context, DISCOVERY_SERVICE),
                PackageManager.GET_META_DATA,
            )
            info.metaData?.keySet()?.forEach { key ->
                val value = info.metaData.get(key)
                if (key.startsWith(PREFIX) && value is String) {
                    for (name in value.split(",")) {
                        val trimmed = name.trim()
                        if (trimmed.isNotEmpty()) {
                            backends[trimmed] = key.substring(PREFIX.length)
                        }
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // No discovery service in the manifest: no backends.
        }
        return Registry(creationContextProvider.get() as BackendFactory.CreationContext, backends)
    }

    companion object {
        private const val DISCOVERY_SERVICE =
            "com.google.android.datatransport.runtime.backends.TransportBackendDiscovery"
        private const val PREFIX = "backend:"
    }
}

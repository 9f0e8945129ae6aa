/*
 * Acts as a function returning ExecutorHelper.getInstance() after initialising it with the
 * registry's I/O executor.
 */
package com.vungle.ads

import com.vungle.ads.internal.executor.VungleExecutors
import com.vungle.ads.internal.util.ExecutorHelper

internal class UtilInitializer(private val componentRegistry: ComponentRegistry) : () -> ExecutorHelper {

    override fun invoke(): ExecutorHelper {
        // init reruns on every call, and the cast throws unless executors is a VungleExecutors.
        return ExecutorHelper.getInstance().also { util ->
            util.init((componentRegistry.executors as VungleExecutors).ioExecutor)
        }
    }
}

/*
 * Acts as a function yielding the executor service; each invocation repeats the lookup through the
 * context's service locator.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.ExecutorInterface

internal class ServiceLookup(private val context: Context) : () -> ExecutorInterface {

    override fun invoke(): ExecutorInterface {
        return ServiceLocator.getInstance(context).getService(ExecutorInterface::class.java)
    }
}

/*
 * Pairs a string id with a WorkManager WorkInfo state.
 */
package app.binding.adapter

import androidx.work.WorkInfo

data class IdAndState(@JvmField var id: String, @JvmField var state: WorkInfo.State)

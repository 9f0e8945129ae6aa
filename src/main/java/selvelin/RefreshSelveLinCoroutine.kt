/*
 * Reloads the fragment's view model and recomputes today's completed minutes. It clears the
 * perform list and the date text and starts the usage-stats load. It then runs the fragment's data
 * load and SelveLinDataLoader one after the other, joining each. After that it sums the minutes
 * and, if location permissions allow, updates working and commuting time. Last, it sets the score
 * from the perform list size.
 */
package selvelin

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import app.helpers.MiscHelpers
import java.time.LocalDate
import kotlinx.coroutines.launch

suspend fun RefreshSelveLinCoroutine(fragment: SelveLinFragment) {
    val viewModel = fragment.viewModel
    viewModel.performList.value?.clear()
    viewModel.dateText.value = ""
    // This launch is not joined, so the usage-stats load can still be running during the steps
    // that follow.
    fragment.lifecycleScope.launch { UsageStatsLoader(fragment).load() }
    // Joined, so this load completes before SelveLinDataLoader starts and before tasks are read.
    fragment.lifecycleScope.launch { SelveLinSuspendCoroutine(fragment) }.join()
    fragment.lifecycleScope.launch { SelveLinDataLoader(fragment).load() }.join()
    // Both totals are reset to zero before summing, so a repeated refresh starts from a clean
    // count.
    viewModel.weekIndex.value = 0
    viewModel.dayIndex.value = 0
    val date = LocalDate.now().toString()
    // Sum today's completed plan minutes, split into work and non-work categories
    viewModel.tasks.value?.forEach {
        // Example: a task worth 30 minutes in a work category and completed today raises weekIndex
        // from 0 to 30. Tasks whose category is not found in goals add nothing.
        val times = MiscHelpers.addEstMinutes(it, MiscHelpers.multiplyEstHours(it, 60))
        val category = viewModel.goals.value?.firstOrNull { category -> category.id == it.category_id }
        if (category != null && category.work) {
            if (it.cplt_dates.contains(date)) {
                viewModel.weekIndex.value = viewModel.weekIndex.value!!.toInt() + times
            }
        } else {
            val otherCategory = viewModel.goals.value?.firstOrNull { category -> category.id == it.category_id }
            if (otherCategory != null && !otherCategory.work) {
                if (it.cplt_dates.contains(date)) {
                    viewModel.dayIndex.value = viewModel.dayIndex.value!!.toInt() + times
                }
            }
        }
    }
    // Below Android 10, fine or coarse location is enough. From Android 10 on, background location
    // is also required.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if (ContextCompat.checkSelfPermission(fragment.mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(fragment.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fragment.updateWorkingTime()
            fragment.updateCommutingTime()
        }
    } else if ((ContextCompat.checkSelfPermission(fragment.mContext, Manifest.permission
            .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            fragment.mContext,
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(
            fragment.mContext,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
    {
        fragment.updateWorkingTime()
        fragment.updateCommutingTime()
    }
    // The score is null if the perform list itself is null.
    viewModel.score.value = viewModel.performList.value?.size
}

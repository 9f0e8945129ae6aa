package selvelin

import android.content.Context
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import app.helpers.MiscHelpers
import java.time.LocalDate

/**
 * Keeps today's minutes of [appPackage] in SP "ScreenTimeAppData" under "{yyyy-MM-dd}/{package}"
 * (the per-app part of the screen time row; the day's total goes to SP "ScreenTimeData").
 */
fun saveAppCategory(fragment: SelveLinFragment, appPackage: String, minutes: Int) {
    fragment.mContext.getSharedPreferences("ScreenTimeAppData", Context.MODE_PRIVATE).edit()
        .putInt("${LocalDate.now()}/$appPackage", minutes)
        .apply()
}

/**
 * Adds [minutes] to the social screen time (viewModel.weight) when [category], the app's entry in
 * `AndroidAppCategory`, is a social category; more than 120 minutes of it is a stress trigger.
 */
fun addCategoryScore(fragment: SelveLinFragment, category: String, minutes: Int) {
    if (category.contains("social", ignoreCase = true)) {
        val weight = fragment.viewModel.weight
        MiscHelpers.postInt((weight.d() ?: 0) + minutes, weight)
    }
}

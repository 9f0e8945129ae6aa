/*
 * Reloads the fragment's data, then, once the report test explanation has been seen, stores all
 * action plan items as one symptom string for the chat bot.
 */
package selvelin

import android.content.Context
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment

suspend fun saveSymptomData(fragment: SelveLinFragment) {
    fragment.reloadData()

    val prefReport =
        fragment.mContext.getSharedPreferences("ReportTestExplainConstraint", Context.MODE_PRIVATE)
    if (!prefReport.getBoolean("isFirst", true)) {
        //증상 저장
        var userSymptom = ""
        // Items are joined with a trailing separator: [a] and [b, c] give "a, b, c, ", and no
        // value stores an empty string.
        fragment.viewModel.actionPlans.value?.forEach { entry ->
            entry.value.forEach { userSymptom += it + ", " }
        }

        val editor = fragment.mContext.getSharedPreferences("ChatBotSpf", Context.MODE_PRIVATE).edit()
        editor.putString("userSymptomData", userSymptom)
        editor.apply()
    }
}

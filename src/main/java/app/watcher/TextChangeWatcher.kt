/*
 * One TextWatcher class serves several screens, with the type given at construction choosing what
 * target is cast to and how it reacts. Only type 0 reacts in onTextChanged; the others act in
 * afterTextChanged on the finished text. A target that does not match its type throws
 * ClassCastException on the first edit.
 */
package app.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.InverseBindingListener as BindingCallback
import app.renvino.ThinkingTrapFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.ui.onboarding.main.OnboardingEnterNameFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import com.brivotra.android.milestone.ui.setDailyTime.BrireVioActivity
import com.brivotra.android.milestone.ui.setting.translate.TranslateActivity
import java.util.Locale
import kotlin.jvm.internal.Ref

// type selects which target the watcher serves and how it reacts
internal class TextChangeWatcher(
    private val target: Any,
    private val type: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            // The binding listener fires on every change so two-way binding reads the new text.
            0 -> (target as BindingCallback?)?.onChange()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
            }

            1 -> {
                val strValue = s.toString()
                // Empty, non-numeric or out-of-range input such as "99999999999" stores 0.
                val intValue = strValue.toIntOrNull() ?: 0
                (target as Ref.IntRef).element = intValue
            }

            2 -> {
                (target as BrireVioActivity).updateRemainingTime()
            }

            3 -> {
                val activity = target as TranslateActivity
                // A random language is taken and removed from the list, so later edits choose
                // among the rest and do nothing once the list is empty.
                if (!activity.viewModel.languages.d().isNullOrEmpty()) {
                    val source = activity.viewModel.languages.d()!!
                    val random = source.random()
                    activity.viewModel.languages.d()
                        ?.remove(random)
                    activity.viewModel.inputText.i(s.toString())
                    // The chosen value's position in the English ISO array is passed on; a value
                    // missing from the array gives -1, and null resources make the !! below throw.
                    val language = TranslateActivity
                        .localizedResources(activity, Locale.ENGLISH)
                        ?.getStringArray(R.array.mainFrontTranslateLanguageIso)
                        ?.indexOf(random)
                    TranslateActivity.applyLanguage(activity, s.toString(), language!!)
                }
            }

            4 -> {
                // isBlank is true for whitespace-only text, so the clear button hides for "   "
                // too.
                if (s.toString().isBlank()) {
                    (target as OnboardingEnterNameFragment).binding.clearButton.visibility =
                        View.GONE
                } else {
                    (target as OnboardingEnterNameFragment).binding.clearButton.visibility =
                        View.VISIBLE
                }
            }

            5 -> {
                (target as DailyTimeData).title = s.toString()
            }

            6 -> {
                // Blank text is not pushed, so the view model keeps its last non-blank input.
                if (!s.toString().isBlank()) {
                    (target as ThinkingTrapFragment).viewModel.inputText.i(s.toString())
                }
            }

            else -> {
                // Any type other than 0 to 6 lands here, and the !! below throws if userInfo holds
                // no value.
                val activity = target as SetDailyTimeActivity
                val userInfo =
                    activity.viewModel.userInfo.d()!!
                activity.updateRemainingTime(userInfo)
            }
        }
    }
}

package app.signin

import android.text.Editable
import android.text.TextWatcher
import com.brivotra.android.milestone.ui.sign.SetDailyTimeFragment

/**
 * Watches one of the eight hour and minute fields of the daily-time set-up ([field] 0 to 7, as
 * SetDailyTimeFragment numbers them). The layout writes the text to the view model itself, so on
 * every change the total is summed again.
 */
class DailyTimeTextWatcher(private val fragment: SetDailyTimeFragment, private val field: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.updateTotalTime()
    }
}

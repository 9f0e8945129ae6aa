package dailyTime.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.UserInfo

/**
 * State of the default daily-time editor (EditDailyTimeActivity): the user, whose membership
 * decides whether saving is allowed, and the list being edited (`User.customDailyTimeList`).
 */
class EditDailyTimeViewModel : ViewModel() {
    val userInfo = f0_2<UserInfo?>()
    val timeList = f0_2<MutableList<DailyTimeData>?>(mutableListOf())
}

/*
 * Counts a number of seconds down to zero and writes each remaining time as days, hours, minutes
 * and seconds into the view model's LiveData. The caller stays suspended until the last tick.
 */
package app.membership

import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import kotlinx.coroutines.delay

suspend fun countdownTimer(seconds: Long, activity: SignMembershipActivity) {
    val countdownEnd = seconds.toInt()

    // 음수일 경우 타이머 실행 안 함
    if (seconds.toInt() < 0) return

    // 1초마다 역카운트 실행 (ex. 86400 → 0초까지)
    repeat(countdownEnd + 1) {
        delay(1000)

        // With seconds 3 there are four ticks, each after a one-second wait, showing 3, 2, 1, then
        // 0.
        val remaining = seconds.toInt() - it

        // 남은 시간 계산
        val days = remaining / (60 * 60 * 24)
        val totalHours = remaining % (60 * 60 * 24)
        val hours = totalHours / (60 * 60)
        val totalMinutes = totalHours % (60 * 60)
        val minutes = totalMinutes / 60
        val sec = totalMinutes % 60

        activity.run {
            activity.viewModel.run {
                // 값 UI 갱신
                daysLiveData.value = days
                hoursLiveData.value = hours
                minutesLiveData.value = minutes
                secondsLiveData.value = sec
            }
        }
    }
}

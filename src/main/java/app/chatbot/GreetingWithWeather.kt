/*
 * Posts a fixed greeting as a user chat message, saves it, then gets the device location and
 * weather before asking the view model to generate a reply. The location is cached in the view
 * model's loading state so later runs reuse it. If no Location is available, the method returns
 * after the greeting is saved. The prompt is filled from a string resource with the language,
 * date, time and a formatted temperature, and the reply is requested as "tutorial" with repeat
 * options from the stored user settings.
 */
package app.chatbot

import android.location.Location
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.UserInfo
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class GreetingWithWeather(
    private val outer: ChatBotFragment,
) {
    suspend fun run() {
        val viewModel = outer.viewModel
        val questions = viewModel.questionsLiveData
        val message = outer.mContext.getString(R.string.message_heySec)
        val displayText = message

        val userItem = ChatItem(role = "user", content = displayText)
        questions.value?.let {
            it.add(userItem)
            questions.value = it
        }

        val firestore = outer.firestore
        val currentUser = outer.auth.currentUser
        val uid = currentUser?.uid.toString()
        // The greeting just appended is the last item, and the !! throws if the live data holds no
        // list.
        viewModel.saveChatItem(firestore, uid, questions.value?.let { it.last() }!!, "secretary")

        // The location is fetched only when nothing is cached, and await suspends until that task
        // finishes.
        if (viewModel.loadingState.value == null) {
            viewModel.loadingState.value = outer.getLocationAsync().await()
        }
        // A cached value that is null or not a Location ends the run here, with no weather
        // request.
        val location = viewModel.loadingState.value as? Location ?: return
        val currentWeatherData = outer.getWeatherAsync(location).await()
        MiscHelpers.checkIsNull(currentWeatherData)

        val destinationTemperature = 0.0

        // One decimal place, so 0.0 becomes "0.0", with the separator following the default
        // locale.
        val currentTemperatureFormatted = "%.1f".format(destinationTemperature)
        val currentTime =
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("hh:mm a"))
        val prompt = outer.mContext.getString(
            R.string.message_weatherDate,
            outer.language,
            LocalDate.now(),
            currentTime,
            null,
            currentTemperatureFormatted,
            "0".toString()
        )
        // Repeat settings are read only when the result state holds a UserInfo, and are null
        // otherwise.
        val stateResultData: UserInfo? =
            viewModel.resultState.value as? UserInfo
        val repeatInfoData = stateResultData?.chatBotSetting?.repeatInfo
        viewModel.generateContents(
            outer.firestore,
            outer.auth.currentUser?.uid.toString(),
            prompt,
            "tutorial",
            outer.getRepeatOptions(repeatInfoData))
    }
}

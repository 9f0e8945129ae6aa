/*
 * Adds a "user" chat item holding the counsel reason text, saves it under "secretary", then runs
 * reply. reply takes the Location cached in loadingState, or fetches one and records whether
 * permission was missing. It waits on launchLocationTask, then builds a daily prompt from the
 * language, date, time and fixed weather defaults. The prompt goes straight to generateContents
 * for users who are not anonymous. Otherwise it spends a free message, or else offers a reward
 * dialog.
 */
package app.chatbot

import android.location.Location
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ChatWelcomeCoroutine(
    private val handler : ChatBotFragment
) {
    suspend operator fun invoke() {
        val temp = handler.mContext.getString(R.string.reason_counsel)
        val item = ChatItem(role="user", content = temp)
        val itemList = handler.viewModel.questionsLiveData.value
        if (itemList != null) {
            itemList.add(item)
            handler.viewModel.questionsLiveData.value = itemList
        }

        // last() is the item just added; a null list makes `!!` throw.
        handler.viewModel.saveChatItem(handler.firestore,handler.auth.currentUser?.uid.toString(), handler.viewModel.questionsLiveData.value?.last()!!,"secretary")
        reply()
    }

    /** The reply to the welcome request; without location permission it asks, and runs again once granted. */
    suspend fun reply() {
        // A null loadingState means no location has been fetched yet. A stored value skips the
        // fetch on later calls.
        if (handler.viewModel.loadingState.value == null) {
            handler.lifeAsked = !handler.hasLocationPermission()
            handler.viewModel.loadingState.value = handler.launchBackgroundTask().await()
        }
        // A value that is not a Location makes this cast throw. A null location ends reply without
        // sending anything.
        val loc = handler.viewModel.loadingState.value as Location?
        if (loc != null) {
            handler.launchLocationTask(loc).await()
            // Weather values are passed as defaults
            val temperature: String = String.format("%.1f", 0.0)
            val currentTime: LocalDateTime? = LocalDateTime.now()
            // 12-hour clock with marker, for example 15:07 becomes "03:07 PM".
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
            val formattedTime: String? = currentTime?.format(formatter)

            // Argument order must match the string resource. The null fourth argument is rendered
            // as "null" by %s placeholders, and the date prints as yyyy-MM-dd.
            val message = handler.mContext.getString(
                R.string.daily_prompt,
                handler.language,
                LocalDate.now(),
                formattedTime,
                null,
                temperature,
                0.toString(),
            )

            val currUser = handler.auth.currentUser
            // A null user passes `!= true`. Only a user known to be anonymous falls through to the
            // free-message check.
            if (currUser?.isAnonymous != true && handler.viewModel.isGenerating.value != false) {
                handler.viewModel.generateContents(
                    handler.firestore,
                    handler.auth.currentUser?.uid.toString(),
                    message,
                    handler.viewModel.mode.value.toString(),
                    handler.getRepeatOptions(handler.viewModel.resultState.value?.chatBotSetting?.repeatInfo)
                )
                return
            }

            // Spend one free message and store the remaining count
            if(handler.viewModel.settingLiveData.value?.msgCount != 0 && handler.viewModel.settingLiveData.value?.msgCount!! >= 0) {

                if (handler.viewModel.settingLiveData.value?.msgCount!! > 0)
                    handler.viewModel.settingLiveData.value?.msgCount =
                        handler.viewModel.settingLiveData.value?.msgCount!! - 1

                handler.firestore.collection("User")
                    .document(handler.auth.currentUser?.uid.toString()).update(
                        "chatBotSetting.msgCount",
                        handler.viewModel.settingLiveData.value?.msgCount
                    )

                handler.viewModel.generateContents(
                    handler.firestore,
                    handler.auth.currentUser?.uid.toString(),
                    message,
                    handler.viewModel.mode.value.toString(),
                    handler.getRepeatOptions(handler.viewModel.resultState.value?.chatBotSetting?.repeatInfo)
                )
                return
            }

            // With no ad loaded, no message is sent.
            if (handler.rewardedAd != null) {
                val content = handler.mContext.getString(R.string.reason_counsel)
                handler.showRewardDialog("weather", content, message, "", false, 0)
            }
        }
    }
}

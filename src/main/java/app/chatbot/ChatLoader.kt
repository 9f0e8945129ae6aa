/*
 * Prepares the chat bot's first turn for ChatBotFragment, branching on location permission.
 * Without permission it trims the question list, appends a model message saying permission is
 * missing, and stops. With permission it marks weather as selected in SharedPreferences and in the
 * user's Firestore chatBotSetting. It then waits for a high-accuracy location fix and the
 * fragment's location task before asking the view model to generate plans. Each list edit
 * reassigns the same list to questionsLiveData so that observers are notified.
 */
package app.chatbot

import android.content.SharedPreferences
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatBotSetting
import com.brivotra.android.milestone.model.ChatItem
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.LinkedHashSet
import kotlinx.coroutines.tasks.await

class ChatLoader(private val fragment: ChatBotFragment,private val preferences: SharedPreferences)
{
    suspend fun load()
    {
        val viewModel = fragment.viewModel
        if (!fragment.hasLocationPermission())
        {
            (viewModel.questionsLiveData.value as? MutableList<ChatItem>)?.also {
                it.removeIf(ChatItemFilter(1))
                viewModel.questionsLiveData.value = it
            }
            (viewModel.questionsLiveData.value as? MutableList<ChatItem>)?.also {
                val str = fragment.mContext.getString(R.string.no_location_permission)
                // let is called without a safe call, so getRepeatOptions receives null when no
                // setting has loaded yet.
                val questions = viewModel.resultState.value?.chatBotSetting?.repeatInfo.let {
                    fragment.getRepeatOptions(it)
                }
                val item = ChatItem(role = "model", content = str, questions = questions)
                it.add(item)
                viewModel.questionsLiveData.value = it
            }
            return
        }
        //위치 권한이 있을 경우
        //날씨 저장
        preferences.edit().also {
            // Copy the stored set, the instance returned by getStringSet must not be modified
            val set = preferences.getStringSet("selected", LinkedHashSet())?.let { saved -> LinkedHashSet(saved) }
                .also { it?.add("weather") }
            // Because getStringSet has a non-null default, a missing key yields a set holding only
            // weather, and LinkedHashSet keeps existing entries in insertion order.
            it.putStringSet("selected", set).apply()
        }
        (viewModel.settingLiveData.value as? ChatBotSetting)?.repeatInfo.also {
            // This changes the setting object held by settingLiveData in place, so the Firestore
            // update below writes the changed repeatInfo.
            it?.weather = true
        }
        val userDocRef = fragment.firestore
            .collection("User")
            .document(fragment.auth.currentUser?.uid.toString())
        // The update is not awaited, so loading continues while the write is pending.
        userDocRef.update("chatBotSetting",viewModel.settingLiveData.value)
        //날씨 저장 끝
        fragment.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(fragment.requireActivity())
        // await suspends until the location task completes; a null result leaves loadingState null
        // and the block below is skipped.
        viewModel.loadingState.value = fragment.fusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY,null).await()
        (viewModel.loadingState.value as? Location)?.also {
            // join holds back the trimming and plan generation until the fragment's location task
            // has finished.
            fragment.launchLocationTask(it).join()
            (viewModel.questionsLiveData.value as? MutableList<ChatItem>)?.also {
                it.removeIf(ChatItemFilter(0))
                viewModel.questionsLiveData.value = it
            }
            val degree = String.format("%.1f", 0.0)
            val minDegree = String.format("%.1f", 0.0)
            val maxDegree = String.format("%.1f", 0.0)
            val now = LocalDateTime.now()
            // hh is the 12-hour clock with an AM/PM marker, so 14:05 formats as 02:05 PM in an
            // English locale.
            val formatter = DateTimeFormatter.ofPattern("hh:mm a")
            val formatted = now.format(formatter)

            // summary_format is filled in order with the language, today's date, the time above,
            // null, the degree text and "0".
            val summary = fragment.mContext.getString(R.string.summary_format,fragment.language,LocalDate.now(),formatted,null,degree,0.toString())
            val userDate = fragment.auth.currentUser?.uid.toString()
            val mode = viewModel.mode.value.toString()
            val repeatInfo = viewModel.resultState.value?.chatBotSetting?.repeatInfo
            viewModel.generatePlans(fragment.firestore,userDate,summary,mode,fragment.getRepeatOptions(repeatInfo))
        }
    }
}

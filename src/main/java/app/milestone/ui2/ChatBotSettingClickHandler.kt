/*
 * Saves the value picked in the chat bot settings row to local preferences and to the signed-in
 * user's User document in Firestore, then hides the save button. A birth date also updates the
 * fragment's view model, is recorded as a user chat message and starts plan generation from a
 * question built from it. A repeat time hands control back to the fragment through the
 * "repeatTimeSave" option.
 */
package app.milestone.ui2

import android.content.SharedPreferences
import android.view.View
import app.chatbot.ChatBotFragment
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem
import kotlin.jvm.internal.Ref

/**
 * Saves the value chosen in the chat bot settings row: [saveTarget] 0 stores the birth date,
 * any other value stores the repeat time.
 */
class ChatBotSettingClickHandler(
        private val prefs: SharedPreferences,
        private val selectedValue: Ref.ObjectRef<String>,
        private val adapter: ChatAdapter,
        private val viewHolder: ChatBotViewHolder,
        private val saveTarget: Int) : (View) -> Unit {

    /**
     * selectedValue is read here, at tap time, so the handler saves whatever the picker last put
     * into the shared reference.
     */
    override fun invoke(view: View) {
        when (saveTarget) {
            0 -> {
                val editor = prefs.edit()
                editor.putString("birth", selectedValue.element)
                editor.apply()
                // Only the nested birth field is updated here; the whole settings object is
                // written again a few lines below.
                adapter.firestore.collection("User").document(adapter.auth.currentUser?.uid.toString())
                        .update("chatBotSetting.birth", selectedValue.element)
                viewHolder.binding.birthSaveButton.visibility = View.GONE
                val birth = selectedValue.element
                // The adapter's choiceClickListener must be a ChatBotFragment, or this cast
                // throws.
                val optionClickListener = adapter.choiceClickListener as ChatBotFragment
                optionClickListener.viewModel.isVisible.postValue(false)
                // The settings object held by settingLiveData is changed in place before the
                // update below writes it, so the stored copy carries the new birth date and the
                // fortune flag.
                optionClickListener.viewModel.settingLiveData.value?.repeatInfo?.fortune = true
                optionClickListener.viewModel.settingLiveData.value?.birth = birth
                val userDoc = optionClickListener.firestore.collection("User").document(optionClickListener.auth.currentUser?.uid.toString())
                userDoc.update("chatBotSetting", optionClickListener.viewModel.settingLiveData.value)
                // This question text, formatted with the fragment's language and the birth date,
                // is the prompt passed to generatePlans.
                val summary = optionClickListener.mContext.getString(R.string.what_is_birth_day_question, optionClickListener.language, birth)

                val chatItems = optionClickListener.viewModel.questionsLiveData.value
                // The item is added to the existing list in place, so
                // questionsLiveData.value.lastOrNull() below already returns it even though postValue
                // delivers later. If the list is null, nothing is added and the !! below throws.
                if (chatItems != null) {
                    chatItems.add(ChatItem(role = "user", content = birth))
                    optionClickListener.viewModel.questionsLiveData.postValue(chatItems)
                }
                // Saves the message just added, read back as the list's last item.
                optionClickListener.viewModel.saveChatItem(
                        optionClickListener.firestore,
                        optionClickListener.auth.currentUser?.uid.toString(),
                        optionClickListener.viewModel.questionsLiveData.value?.lastOrNull()!!,
                        optionClickListener.viewModel.mode.value.toString())
                optionClickListener.viewModel.generatePlans(
                        optionClickListener.firestore,
                        optionClickListener.auth.currentUser?.uid.toString(),
                        summary,
                        optionClickListener.viewModel.mode.value.toString(),
                        optionClickListener.getRepeatOptions(optionClickListener.viewModel.resultState.value?.chatBotSetting?.repeatInfo))
            }
            else -> {
                val editor = prefs.edit()
                editor.putString("repeatTime", selectedValue.element)
                editor.apply()
                adapter.firestore.collection("User").document(adapter.auth.currentUser?.uid.toString())
                        .update("chatBotSetting.repeatTime", selectedValue.element)
                // The same save button is hidden in both branches.
                viewHolder.binding.birthSaveButton.visibility = View.GONE
                (adapter.choiceClickListener as ChatBotFragment).handleOption("repeatTimeSave")
            }
        }
    }
}

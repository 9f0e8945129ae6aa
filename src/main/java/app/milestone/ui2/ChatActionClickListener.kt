/*
 * Handles taps on chat rows. One listener cuts the conversation back from the tapped row and asks
 * again with the text of the item before it. The other passes a picked choice on to the screen.
 * Both reach the screen state by casting the adapter's choiceClickListener to ChatBotFragment. The
 * re-ask path first trims the in-memory question list, then deletes the same items from Firestore
 * in a coroutine. It then either spends one message credit and asks the view model for a new
 * answer, or opens a reward dialog carrying the same prompt.
 */
package app.milestone.ui2

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.chatbot.ChatBotFragment
import com.brivotra.android.milestone.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.chatbot.network.AppUtils

/**
 * Acts only on a row that is not first and whose preceding item's role is not "model"; that
 * preceding item's content becomes the prompt sent again.
 */
class ChatActionClickListener(
    private val holder  : ChatBotViewHolder,
    private val adapter: ChatAdapter
) : (View) -> Unit {
    /**
     * The view model's isVisible flag is cleared on every tap, even when the position checks below
     * stop all further work.
     */
    override fun invoke(view: View) {
        (adapter.choiceClickListener as ChatBotFragment).viewModel.isVisible.value = false
        val position = holder.absoluteAdapterPosition

        if (position != 0) {
            val prevItem = (adapter.choiceClickListener as ChatBotFragment).viewModel.questionsLiveData.value?.get(position - 1)
            if (prevItem?.role != "model") {

                val choiceText = (adapter.choiceClickListener as ChatBotFragment).viewModel.questionsLiveData.value?.get(position - 1)
                // The tapped item and everything after it are dropped. With 6 items and position
                // 3, subList(3, 6) yields items 3, 4 and 5. toList copies them, because a subList
                // view would be disturbed by the removals from the same list below.
                val toDeleteQuestions = if ( position == (adapter.choiceClickListener as ChatBotFragment).viewModel.questionsLiveData.value?.lastIndex ) {
                    listOf((adapter.choiceClickListener as ChatBotFragment).viewModel.questionsLiveData.value?.lastOrNull())
                } else {
                    (adapter.choiceClickListener as ChatBotFragment).viewModel.questionsLiveData.value?.subList(
                        position,
                        (adapter.choiceClickListener as ChatBotFragment).viewModel.questionsLiveData.value?.size ?: 0
                    )?.toList()
                }

                toDeleteQuestions?.let { questions ->
                    questions.forEach { questionToDelete ->
                        (adapter.choiceClickListener as ChatBotFragment).viewModel.questionsLiveData.value?.removeIf { it == questionToDelete }
                    }
                }

                // Removes the discarded chat items from Firestore
                val firestore = (adapter.choiceClickListener as ChatBotFragment).firestore
                val uid = (adapter.choiceClickListener as ChatBotFragment).auth.currentUser?.uid.toString()
                // Any mode other than "counsel" maps to the "secretary" subcollection, which must
                // match where the chat items were stored.
                val type = if ((adapter.choiceClickListener as ChatBotFragment).viewModel.mode.value == "counsel") "counsel" else "secretary"
                (adapter.choiceClickListener as ChatBotFragment).viewModel.viewModelScope.launch {
                    val batchSize = 50
                    // Deletes are grouped into write batches of 50. For example, 120 items give
                    // chunks of 50, 50 and 20, each committed in turn.
                    val chunks = toDeleteQuestions?.chunked(batchSize) ?: return@launch

                    for (chunk in chunks) {
                        val batch = firestore.batch()
                        chunk.forEach { item ->
                            val docRef = firestore
                                .collection("Chats")
                                .document(uid)
                                .collection(type)
                                .document(item!!.id)
                            batch.delete(docRef)
                        }
                        // A failed commit is only logged. The loop moves on to the next chunk, and
                        // the local list stays trimmed either way.
                        try {
                            batch.commit().await()
                        } catch (e: Exception) {
                            android.util.Log.e("ChatActionClick", "Error while removing items from AI: ${e.message}", e)
                        }
                    }
                }

                // Runs while msgCount is above zero. A count of 3 becomes 2 and is written to the
                // user document's chatBotSetting.msgCount field without waiting for the result. A
                // count of 0 or below takes the reward dialog branch instead.
                if ((adapter.choiceClickListener as ChatBotFragment).viewModel.settingLiveData.value?.msgCount != 0 && (adapter.choiceClickListener as ChatBotFragment).viewModel.settingLiveData.value?.msgCount!! >= 0) {
                    if ((adapter.choiceClickListener as ChatBotFragment).viewModel.settingLiveData.value?.msgCount!! > 0) {
                        (adapter.choiceClickListener as ChatBotFragment).viewModel.settingLiveData.value?.msgCount =
                            (adapter.choiceClickListener as ChatBotFragment).viewModel.settingLiveData.value?.msgCount!! - 1
                    }

                    (adapter.choiceClickListener as ChatBotFragment).firestore
                        .collection("User")
                        .document(
                            ((adapter.choiceClickListener as ChatBotFragment).auth.currentUser?.uid.toString())
                        ).update("chatBotSetting.msgCount", (adapter.choiceClickListener as ChatBotFragment).viewModel.settingLiveData.value?.msgCount)

                    if ((adapter.choiceClickListener as ChatBotFragment).viewModel.mode.value == "counsel") {
                        val symptom = (adapter.choiceClickListener as ChatBotFragment).mContext.getSharedPreferences(
                            "ChatBotSpf",
                            Context.MODE_PRIVATE
                        ).getString("userSymptomData", "")
                        // problem joins every value of the anxietyCause map with the default comma
                        // separator, while the next two lines pick single keys from the same map.
                        val problem = (adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.anxietyCause?.values?.joinToString(
                            transform = { item -> item }
                        )
                        val anxietyCause = (adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.anxietyCause?.get("anxietyCause")
                        val anxietyThought = (adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.anxietyCause?.get("anxietyThought")
                        // The counsel prompt combines the fragment's language, the re-asked text,
                        // the stored symptom string, which is empty if never saved, and the three
                        // anxiety values.
                        val spf = AppUtils.buildAnxietyPrompt(
                            language = (adapter.choiceClickListener as ChatBotFragment).language,
                            userPrompt = choiceText?.content,
                            symptomData = symptom,
                            anxietyData = problem,
                            causeOfAnxiety = anxietyCause,
                            unconsciousContent = anxietyThought
                        )

                         (adapter.choiceClickListener as ChatBotFragment).viewModel.saveAnswer(
                            firestore = (adapter.choiceClickListener as ChatBotFragment).firestore,
                            userId = ((adapter.choiceClickListener as ChatBotFragment).auth.currentUser?.uid.toString()),
                            contentPrompt = choiceText?.content.toString(),
                            prompt = spf,
                            index = position
                        )

                    } else {
                        val userName = (adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.name

                        // The secretary prompt fills the string resource's arguments in order:
                        // user name, re-asked text, language.
                        val prompt = (adapter.choiceClickListener as ChatBotFragment).mContext.getString(
                            R.string.chatbot_prompt_secretary,
                            userName,
                            choiceText?.content,
                            (adapter.choiceClickListener as ChatBotFragment).language
                        )
                        (adapter.choiceClickListener as ChatBotFragment).viewModel.savePrompt(
                            firestore = (adapter.choiceClickListener as ChatBotFragment).firestore,
                            userId = ((adapter.choiceClickListener as ChatBotFragment).auth.currentUser?.uid.toString()),
                            prompt = prompt
                        )
                    }
                } else {

                    // When no credit is left, the same prompts are built but handed to
                    // showRewardDialog with needApi set, instead of going straight to the view
                    // model.
                    if ((adapter.choiceClickListener as ChatBotFragment).viewModel.mode.value == "counsel") {
                        val symptom = (adapter.choiceClickListener as ChatBotFragment).mContext.getSharedPreferences(
                            "ChatBotSpf",
                            Context.MODE_PRIVATE
                        ).getString("userSymptomData", "")
                        val problem = (adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.anxietyCause?.values?.joinToString(
                            transform = { item -> item }
                        )
                        val anxietyCause = (adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.anxietyCause?.get("anxietyCause")
                        val anxietyThought = (adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.anxietyCause?.get("anxietyThought")
                        val spf = AppUtils.buildAnxietyPrompt(
                            language = (adapter.choiceClickListener as ChatBotFragment).language,
                            userPrompt = choiceText?.content,
                            symptomData = symptom,
                            anxietyData = problem,
                            causeOfAnxiety = anxietyCause,
                            unconsciousContent = anxietyThought
                        )
                        (adapter.choiceClickListener as ChatBotFragment).showRewardDialog(
                            mode = "counsel",
                            message = "language ${(adapter.choiceClickListener as ChatBotFragment).language},\nUser's Comment. ${choiceText?.content},\na. $symptom,\nb. $problem,\nc. $anxietyCause,\nd. $anxietyThought,\nuserName : ${(adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.name}",
                            prompt = spf,
                            contentPrompt = choiceText?.content.toString(),
                            needApi = true,
                            index = position
                        )
                    } else {
                        val userName = (adapter.choiceClickListener as ChatBotFragment).viewModel.resultState.value?.name

                        val prompt = (adapter.choiceClickListener as ChatBotFragment).mContext.getString(
                            R.string.chatbot_prompt_secretary,
                            userName,
                            choiceText?.content,
                            (adapter.choiceClickListener as ChatBotFragment).language
                        )
                        (adapter.choiceClickListener as ChatBotFragment).showRewardDialog(
                            mode = "secretary",
                            message = choiceText?.content ?: "",
                            prompt = prompt,
                            contentPrompt = "",
                            needApi = true,
                            index = position
                        )
                    }
                }

            }
        }
    }
}

/**
 * Forwards a choice tap to the fragment's handleOption, but only for the newest row in the list.
 */
class ChatChoiceClickListener(
    private val holder: ChatBotViewHolder,
    private val adapter: ChatAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The choice buttons are hidden at once, even when the tap leads to no further action.
        holder.binding.choiceLayout.visibility = View.GONE
        val isTutorial = adapter.mode == "tutorial"
        if (isTutorial) {
            // Only the last item of the list reacts to a choice
            if (holder.absoluteAdapterPosition == adapter.differ.currentList.lastIndex) {
                (adapter.choiceClickListener as ChatBotFragment).handleOption("later")
            }
        } else {
            // Outside the tutorial, the option passed on is the text of choice4, and rows shown in
            // "saved" mode never trigger it.
            if (holder.absoluteAdapterPosition == adapter.differ.currentList.lastIndex && adapter.mode != "saved") {
                (adapter.choiceClickListener as ChatBotFragment).handleOption(holder.binding.choice4.text.toString())
            }
        }
    }
}

/*
 * Handles the end of a streamed chatbot reply. It parses the text held in fullText as a JSON
 * ChatItem and copies its content, plans, follow-up questions and summary keyword into the list
 * item whose id matches chatItem. It then adds the reply to the view model's repository as a model
 * turn and saves the list's last item to Firestore, under the role "counsel" for mode 0 and
 * "secretary" for any other mode. The invoke signature fits a flow completion callback, and the
 * cause argument is never read, so the same steps run whether the stream ended normally or with an
 * error.
 */
package app.chatbot

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.content
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ChatResultHandler(
    private val mode: Int,
    private val viewModel: PlannerViewModel,
    private val gson: Gson,
    private val fullText: Ref.ObjectRef<String>,
    private val firestore: FirebaseFirestore,
    private val uid: String,
    private val chatItem: ChatItem
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable?
    ) {
        val questionsLiveData = viewModel.questionsLiveData
        // statusState is reset first, so the "stop" value that ResponseStreamCollector checks is
        // cleared before any later reply streams.
        viewModel.statusState.value = "ready"
        when (mode) {
            0 -> {
                try {
                    // Malformed JSON makes Gson throw, so none of the parsed fields are applied
                    // and the catch below saves the last item as it stands.
                    val contentResponse = gson.fromJson(
                        fullText.element, ChatItem::class.java
                    )
                    questionsLiveData.value?.apply {
                        // Each field looks the item up again by id; if no item has chatItem's id,
                        // every assignment is skipped and the list is left unchanged. Bold markers
                        // are stripped, so "**Plan A**" becomes "Plan A".
                        firstOrNull { it.id == chatItem.id }?.content =
                            contentResponse.content.replace("**", "")
                        firstOrNull { it.id == chatItem.id }?.plans =
                            contentResponse.plans.map {
                                it.copy(
                                    title = it.title.replace("**", "")
                                )
                            }
                        firstOrNull { it.id == chatItem.id }?.questions =
                            contentResponse.questions.map {
                                // Mode 0 also drops square brackets, so "[Why now?]" becomes "Why
                                // now?"; the other branch keeps them.
                                it.replace("[", "").replace("]", "")
                                    .replace("**", "")
                            }
                        firstOrNull { it.id == chatItem.id }?.summaryKeyword =
                            contentResponse.summaryKeyword
                        // The list was changed in place, and assigning it back is what makes
                        // LiveData notify observers; here that happens once, after all four fields
                        // are set.
                        viewModel.questionsLiveData.value = this

                    }
                    // The model turn is built from the unstripped content, so the repository keeps
                    // any "**" markers that the shown list item lost.
                    viewModel.repository.add(
                        content("model", ContentTextBuilder2(contentResponse))
                    )
                } catch (exception: Exception) {
                    // The save uses the list's last item, not the one matched by id, and needs a
                    // non-empty list because of the !! assertion.
                    viewModel.saveChatItem(
                        firestore = firestore,
                        uid = uid,
                        chatItem = viewModel.questionsLiveData.value?.lastOrNull()!!,
                        role = "counsel"
                    )
                    return
                }
                try {
                    // If the save throws, isBusy and isVisible are cleared and the save is tried
                    // once more.
                    viewModel.isBusy.value = true
                    viewModel.saveChatItem(
                        firestore = firestore,
                        uid = uid,
                        chatItem = viewModel.questionsLiveData.value?.lastOrNull()!!,
                        role = "counsel"
                    )
                    viewModel.isBusy.value = false
                    viewModel.isVisible.value = false
                } catch (exception: Exception) {
                    viewModel.isBusy.value = false
                    viewModel.isVisible.value = false
                    viewModel.saveChatItem(
                        firestore = firestore,
                        uid = uid,
                        chatItem = viewModel.questionsLiveData.value?.lastOrNull()!!,
                        role = "counsel"
                    )
                    return
                }
            }

            else -> {
                try {
                    val chatbotResponse = gson.fromJson(
                        fullText.element,
                        ChatItem::class.java
                    )
                    questionsLiveData.value?.apply {
                        firstOrNull { it.id == chatItem.id }?.content =
                            chatbotResponse.content.replace("**", "")
                        // Unlike mode 0, the list is reassigned after each field, so observers are
                        // notified four times, each time with one more field filled in.
                        questionsLiveData.value = this
                    }
                    questionsLiveData.value?.apply {
                        firstOrNull { it.id == chatItem.id }?.plans =
                            chatbotResponse.plans.map {
                                it.copy(
                                    title = it.title.replace("**", "")
                                )
                            }
                        questionsLiveData.value = this
                    }
                    questionsLiveData.value?.apply {
                        firstOrNull { it.id == chatItem.id }?.questions =
                            chatbotResponse.questions.map {
                                // Only "**" is removed here, so brackets around questions survive
                                // in this mode.
                                it.replace("**", "")
                            }
                        questionsLiveData.value = this
                    }
                    questionsLiveData.value?.apply {
                        firstOrNull { it.id == chatItem.id }?.summaryKeyword =
                            chatbotResponse.summaryKeyword
                        questionsLiveData.value = this
                    }
                    viewModel.repository.add(
                        content("model", ChatItemContentBuilder(chatbotResponse))
                    )
                } catch (exception: Exception) {

                    // Same fallback as mode 0, but the last item is stored under the "secretary"
                    // role.
                    viewModel.saveChatItem(
                        firestore = firestore,
                        uid = uid,
                        chatItem = viewModel.questionsLiveData.value?.lastOrNull()!!,
                        role = "secretary"
                    )
                    return
                }

                try {
                    // Same save-and-retry rule as mode 0.
                    viewModel.isBusy.value = true
                    viewModel.saveChatItem(
                        firestore = firestore,
                        uid = uid,
                        chatItem = viewModel.questionsLiveData.value?.lastOrNull()!!,
                        role = "secretary"
                    )
                    viewModel.isBusy.value = false
                    viewModel.isVisible.value = false
                } catch (exception: Exception) {
                    viewModel.isBusy.value = false
                    viewModel.isVisible.value = false
                    viewModel.saveChatItem(
                        firestore = firestore,
                        uid = uid,
                        chatItem = viewModel.questionsLiveData.value?.lastOrNull()!!,
                        role = "secretary"
                    )
                    return
                }
            }
        }
    }
}

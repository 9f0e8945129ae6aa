/*
 * Finishes a streamed reply by parsing the complete buffered text as ChatItem JSON and copying its
 * fields into the list item that matches the streaming item's id, then saving that item. The "**"
 * markers are stripped from the content, the plan titles and the questions. For the "tutorial"
 * type, the questions passed in are used instead of those in the reply. The status is set to
 * "ready" first. On both the success and failure paths, the busy and visible flags end up false.
 * On any exception, the matched item, or a new "error" model item, is still saved.
 */
package app.chatbot

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.ChatItemPlanData
import kotlin.jvm.internal.Ref

class ResponseParser(
    private val viewModel: PlannerViewModel,
    private val gson: Gson,
    private val jsonBuffer: Ref.ObjectRef<String>,
    private val firestore: FirebaseFirestore,
    private val uid: String,
    private val type: String,
    private val questions: List<String>,
    private val streamingItem: ChatItem
) {
    suspend fun parse() {
        val n = viewModel.statusState
        val w = viewModel.questionsLiveData
        n.value="ready"
        try {
            val chatItemData = gson.fromJson(jsonBuffer.element, ChatItem::class.java)
            val list = w.value
            if (list != null) {
                // Each assignment looks up the item by id again, and all of them are skipped if no
                // item matches.
                list.find { it.id == streamingItem.id }?.content = chatItemData.content.replace("**","")
                // Only each plan's title is cleaned; its time is copied unchanged.
                list.find { it.id == streamingItem.id }?.plans = chatItemData.plans.map {
                    ChatItemPlanData(
                        it.title.replace("**",""),
                        time = it.time
                    )
                }

                list.find { it.id == streamingItem.id }?.questions = if (type != "tutorial") chatItemData.questions
                    .map { it.replace("**","") } else questions
                list.find { it.id == streamingItem.id }?.summaryKeyword = chatItemData.summaryKeyword
                Log.e("weatherKeyword", "${chatItemData?.summaryKeyword}")
                w.value = list
            }

            viewModel.isBusy.value = true

            // If the id no longer matches, a default ChatItem is saved instead.
            val chatItem = w.value?.find { it.id == streamingItem.id }?: ChatItem()
            viewModel.saveChatItem(firestore, uid, chatItem, "secretary")
            w.value?.apply {
                // Items with an empty role are blank placeholders and are dropped before the list
                // is republished.
                if (find { it.role== "" } != null) removeIf { it.role == "" }
                w.value = this
            }
            viewModel.isBusy.value = false
            viewModel.isVisible.value = false

        } catch (e: Exception) {
            Log.e("ResponseParser", "Failed to parse response", e)
            viewModel.saveChatItem(
                firestore, uid,
                w.value?.find { it.id == streamingItem.id }
                    ?:ChatItem(id = (Timestamp.now().toDate().time + 100).toString(),
                        role = "model",
                        content = "error"), "secretary")
            viewModel.isBusy.value = false
            viewModel.isVisible.value = false
        }
    }
}

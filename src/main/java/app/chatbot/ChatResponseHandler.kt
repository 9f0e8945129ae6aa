/*
 * Applies a finished model reply to the chat. The JSON text in responseHolder is parsed into a
 * ChatItem and copied into the model bubble of the view model's list. It is then added to the
 * repository history as model-role text, saved to Firestore under chatId, and the trailing list
 * item is dropped. invoke picks the counselling path or the secretary path from state. The two
 * paths differ in the save tag, the removal rule and error handling, and both write the shared
 * statusState, isBusy, isVisible and list.
 */
package app.chatbot

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.content
import com.google.gson.Gson
import com.brivotra.android.milestone.model.ChatItem
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ChatResponseHandler(
    private val viewModel: PlannerViewModel,
    private val gson: Gson,
    private val responseHolder: Ref.ObjectRef<String>,
    private val firestore: FirebaseFirestore,
    private val chatId: String,
    // 0: 상담 응답 처리, 그 외: 비서 응답 처리
    private val state: Int,
) {
    /**
     * Has the shape of the action Flow.onCompletion takes. The collector and the cause are both
     * ignored, so a stream that ended with an error is handled like one that finished, using
     * whatever text responseHolder holds at that moment.
     */
    var invoke: suspend (FlowCollector<*>, Throwable?) -> Unit = { _, _ ->
        when (state) {
            0 -> onResponse()
            else -> onCompletion()
        }
    }

    /**
     * Counselling path. A Gson parse failure is not caught here, so it leaves invoke after
     * statusState is already "ready" but before the list changes. The list needs at least two
     * items, because index lastIndex - 1 is read first.
     */
    private fun onResponse() {
        val statusState = viewModel.statusState
        val chatList = viewModel.questionsLiveData
        statusState.value = "ready"
        val apiResponse = gson.fromJson(responseHolder.element, ChatItem::class.java)
        // 파싱한 응답으로 model 말풍선 내용을 갱신
        chatList.value?.let { list ->
            if (list[list.lastIndex - 1].role == "model") {
                // Bold markers are stripped from the shown content, questions and plan titles,
                // while summaryKeyword is copied as is. Example: [user, model, pending] updates
                // index 1, [user, model] updates the last item, and when neither of the last two
                // items is a model item nothing is updated.
                list[list.lastIndex - 1].apply {
                    content = apiResponse.content.replace("**", "")
                    plans = apiResponse.plans.map { it.copy(title = it.title.replace("**", "")) }
                    questions = apiResponse.questions.map { it.replace("**", "") }
                    summaryKeyword = apiResponse.summaryKeyword
                }
            } else if (list.last().role == "model") {
                list.last().apply {
                    content = apiResponse.content.replace("**", "")
                    plans = apiResponse.plans.map { it.copy(title = it.title.replace("**", "")) }
                    questions = apiResponse.questions.map { it.replace("**", "") }
                    summaryKeyword = apiResponse.summaryKeyword
                }
            }
            // Writing the same list back through value is what publishes the in-place item edits.
            chatList.value = list
        }
        // The history keeps the unstripped fields, so bold markers stay in what the repository
        // holds. Questions are numbered from 1 as "  1  question", plans follow as "title time"
        // lines with "* " before the first one, and the keyword block appears only for a non-empty
        // summaryKeyword.
        viewModel.repository.add(content("model") {
            text(
                """
                    ${apiResponse.content}
                    
                    
                    ${
                    apiResponse.questions.mapIndexed { index, question ->
                        "  ${(index + 1)}  $question"
                    }.joinToString(separator = "\n")
                }
                    ${
                    if (apiResponse.plans.isEmpty()) {
                        "\n\n"
                    } else {
                        apiResponse.plans.mapIndexed { index, planData ->
                            "${planData.title} ${planData.time}"
                        }.joinToString(separator = "\n", prefix = "\n* ")
                    }
                }
                    ${
                    if (apiResponse.summaryKeyword != "") "\n[summaryKeyword]\n  ${apiResponse.summaryKeyword}" else ""
                }
                """.trimIndent()
            )
        })
        // saveChatItem is called from this non-suspending function, so isBusy is true only until
        // that call returns.
        viewModel.isBusy.value = true
        // 뒤에서 두 번째 아이템이 model 이면 그것을, 아니면 마지막 아이템을 상담 기록으로 저장
        viewModel.saveChatItem(
            firestore,
            chatId,
            chatList.value?.let { if (it[it.lastIndex - 1].role == "model") it[it.lastIndex - 1] else it.last() }!!,
            "counsel"
        )
        viewModel.isBusy.value = false
        viewModel.isVisible.value = false
        // 대화 목록의 마지막 아이템 제거
        chatList.value?.let {
            // The last item survives only when it is the model bubble and the item before it is
            // not. For example, [user, model, pending] drops pending, while [user, model] keeps
            // both.
            if (it[it.lastIndex - 1].role == "model" || it.last().role != "model") it.removeAt(it.lastIndex)
            chatList.value = it
        }
    }

    /**
     * Secretary path, saved under "secretary". Here the last item is removed unconditionally, so
     * in [user, model] the bubble that was just updated and saved is the one dropped.
     */
    private fun onCompletion() {
        val statusState = viewModel.statusState
        val chatList = viewModel.questionsLiveData
        statusState.value = "ready"
        // Parsing, updating and saving sit in this try. On failure, the second-to-last item is
        // saved as is. The last item is then removed and isBusy and isVisible are reset.
        try {
            val apiResponse = gson.fromJson(
                responseHolder.element,
                ChatItem::class.java
            )
            Log.e("sendMsg", "onCompletion")
            // 대화 목록이 없으면 아무것도 하지 않음
            val list = chatList.value ?: return
            if (list[list.lastIndex - 1].role == "model") {
                list[list.lastIndex - 1].apply {
                    content = apiResponse.content.replace("**", "")
                    plans = apiResponse.plans.map { it.copy(title = it.title.replace("**", "")) }
                    questions = apiResponse.questions.map { it.replace("**", "") }
                    summaryKeyword = apiResponse.summaryKeyword
                }
            } else if (list.last().role == "model") {
                list.last().apply {
                    content = apiResponse.content.replace("**", "")
                    plans = apiResponse.plans.map { it.copy(title = it.title.replace("**", "")) }
                    questions = apiResponse.questions.map { it.replace("**", "") }
                    summaryKeyword = apiResponse.summaryKeyword
                }
            }
            viewModel.repository.add(content("model") {
                text(
                    """
                        ${apiResponse.content}
                        
                        
                        ${
                        apiResponse.questions.mapIndexed { index, question ->
                            "  ${(index + 1)}  $question"
                        }.joinToString(separator = "\n")
                    }
                        ${
                        if (apiResponse.plans.isEmpty()) {
                            "\n\n"
                        } else {
                            apiResponse.plans.mapIndexed { index, planData ->
                                "${planData.title} ${planData.time}"
                            }.joinToString(separator = "\n", prefix = "\n* ")
                        }
                    }
                        ${
                        if (apiResponse.summaryKeyword != "") "\n[summaryKeyword]\n  ${apiResponse.summaryKeyword}" else ""
                    }
                    """.trimIndent()
                )
            })
            viewModel.isBusy.value = true
            // 뒤에서 두 번째 아이템이 model 이면 그것을, 아니면 마지막 아이템을 저장
            viewModel.saveChatItem(
                firestore,
                chatId,
                if (chatList.value?.let { it[it.lastIndex - 1] }!!.role == "model")
                    chatList.value?.let { items -> items[items.lastIndex - 1] }!!
                else chatList.value?.last()!!,
                "secretary"
            )
            // The list is published once, after this removal, rather than right after the update.
            list.removeAt(list.lastIndex)
            chatList.value = list
            viewModel.isBusy.value = false
            viewModel.isVisible.value = false
        } catch (e: Exception) {
            // Reached when Gson cannot parse the text or when any later step in the try throws. On
            // a parse failure nothing reaches the repository history, and the item saved is
            // whatever sits second-to-last, whether or not it is a model item.
            Log.e("sendMsgCpltError", e.message.toString())
            viewModel.saveChatItem(
                firestore,
                chatId,
                chatList.value?.let { it[it.lastIndex - 1] }!!,
                "secretary"
            )
            chatList.value?.let {
                it.removeAt(it.lastIndex)
                chatList.value = it
            }
            viewModel.isBusy.value = false
            viewModel.isVisible.value = false
        }
    }
}

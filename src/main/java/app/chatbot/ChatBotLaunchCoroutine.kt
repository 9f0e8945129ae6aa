/*
 * Loads the user's stored "secretary" chat history and, depending on whether that history is empty
 * and whether the tutorial is finished, picks one of four start-up paths. Each path sets the
 * scroll views and the animation, fills the question list, and calls setupChat. After that, every
 * path waits for the stamp history and fills three summary texts from the burnout and depression
 * trends. Only users who already have history, who are in secretary mode, and whose daily repeat
 * time has passed and not yet been handled today then run their enabled repeat routines. All
 * shared state lives on the outer fragment and its view model, reached through with(outer).
 */
package app.chatbot

import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.view.View
import com.google.firebase.vertexai.type.content
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem
import java.text.ParsePosition
import java.time.LocalDate
import java.util.Date
import java.util.Locale

/**
 * Keeps the fragment it works on, and exposes its work as a suspend invoke, so the fragment can
 * call an instance like a function from a coroutine.
 */
class ChatBotLaunchCoroutine(private val outer: ChatBotFragment)
{
    suspend operator fun invoke() {
        with(outer) {
            // When there is no signed-in user, uid is null, and toString turns it into the text
            // "null", which is then passed as the user id.
            val chatItems = viewModel.fetchHistory(
                firestore, auth.currentUser?.uid.toString(), "secretary").await()

            if (chatItems.isEmpty()) {
                binding.horizontalScroll.visibility = View.GONE
                binding.filterScroll.visibility = View.VISIBLE

                // The tutorial path is taken when settings have not loaded at all or cpltTutorial
                // is false. A null cpltTutorial inside loaded settings goes to the else branch.
                if (viewModel.settingLiveData.value == null || viewModel.settingLiveData.value?.cpltTutorial == false) {
                    viewModel.mode.value = "tutorial"
                    binding.overlayAnimation.visibility = View.GONE
                    binding.filterScroll.visibility = View.GONE
                    binding.horizontalScroll.visibility = View.GONE

                    // The list is changed in place and then assigned back to value, because adding
                    // to the list alone does not notify observers. If questionsLiveData holds
                    // null, no greeting is added.
                    viewModel.questionsLiveData.value?.let { questionsList ->
                        // 기본 질문을 ChatItem 형태로 생성
                        questionsList.add(
                            ChatItem(
                                role = "model",
                                content = mContext.getString(R.string.questions_first_1, viewModel.resultState.value?.name),
                                questions = arrayListOf(
                                    mContext.getString(R.string.questions_first_2),
                                    mContext.getString(R.string.questions_first_3),
                                    mContext.getString(R.string.questions_first_4),
                                    mContext.getString(R.string.questions_first_5))
                            )
                        )
                        // 상태 변경을 감지할 수 있도록 리스트를 다시 설정
                        viewModel.questionsLiveData.value = questionsList
                    }

                    // setupChat runs after the greeting is added, so the greeting is already in
                    // the list when the chat is set up.
                    setupChat(viewModel.mode.value.toString())
                    // The greeting just added, which is the list's last item, is saved under the
                    // same "secretary" key that fetchHistory reads.
                    viewModel.saveChatItem(
                        firestore, auth.currentUser?.uid.toString(), viewModel.questionsLiveData.value?.last()!!,
                        "secretary")
                } else {
                    // In this branch mode is not assigned, so setupChat gets whatever mode value
                    // is already set.
                    binding.overlayAnimation.playAnimation()
                    binding.overlayAnimation.visibility = View.VISIBLE

                    viewModel.questionsLiveData.value?.let { questionsList ->
                        // 기본 질문을 ChatItem 형태로 생성
                        questionsList.add(
                            ChatItem(
                                role = "model",
                                content = mContext.getString(R.string.questions_return))
                        )
                        // 상태 변경을 감지할 수 있도록 리스트를 다시 설정
                        viewModel.questionsLiveData.value = questionsList
                    }

                    setupChat(viewModel.mode.value.toString())

                    // 최근 일정 브리핑 추가
                    val modelBriefing = viewModel
                        .sendPrompt(mContext.getString(R.string.upcoming_event_briefing, language))
                        .await()
                    // The briefing is awaited after setupChat, so the chat is built before the
                    // reply arrives. historyLiveData is replaced, not added to.
                    viewModel.historyLiveData.value = modelBriefing.toMutableList()
                }
            } else {
                // With history but an unfinished tutorial, the stored items only go into the
                // question list. They are not added to the repository and no briefing is
                // requested.
                if (viewModel.settingLiveData.value == null || viewModel.settingLiveData.value?.cpltTutorial == false) {
                    viewModel.mode.value = "tutorial"
                    binding.filterScroll.visibility = View.GONE
                    binding.horizontalScroll.visibility = View.GONE
                    viewModel.questionsLiveData.value?.let { questionsList ->
                        questionsList.addAll(chatItems)  // 기존 대화 추가
                        viewModel.questionsLiveData.value = questionsList  // 업데이트
                    }
                } else {
                    binding.filterScroll.visibility = View.GONE
                    binding.horizontalScroll.visibility = View.VISIBLE
                    viewModel.questionText.value = mContext.getString(R.string.questions_placeholder)
                    binding.overlayAnimation.visibility = View.GONE

                    viewModel.questionsLiveData.value?.let { questionsList ->
                        questionsList.addAll(chatItems)  // 기존 대화 추가
                        viewModel.questionsLiveData.value = questionsList  // 업데이트
                    }

                    // 최근 일정 브리핑 추가
                    val modelBriefing = viewModel
                        .sendPrompt(mContext.getString(R.string.upcoming_event_briefing, language))
                        .await()
                    viewModel.historyLiveData.value = modelBriefing.toMutableList()

                    // 기존 대화를 모델 히스토리에 추가
                    viewModel.repository.addAll(chatItems.map { item ->
                        content(item.role) { text(item.content) }
                    })
                }
                setupChat(viewModel.mode.value.toString())
            }

            // This runs on every path and is awaited before the trend summaries are built.
            viewModel.loadStampHistory(firestore, auth.currentUser?.uid.toString()).await()

            // ** 건강 관련 데이터 처리
            val burnoutSummary = viewModel.selectedItems.summarizeTrends(outer::compareBurnout)
            val depressionSummary = viewModel.chatItems.summarizeTrends(outer::compareDepression)

            viewModel.planText.value = "${burnoutSummary["반복"]}, ${depressionSummary["반복"]}"
            if (viewModel.planText.value == ", ") {
                viewModel.planText.value = ""
            }

            viewModel.keywordText.value = "${burnoutSummary["증가"]}, ${depressionSummary["증가"]}"
            if (viewModel.keywordText.value == ", ") {
                viewModel.keywordText.value = ""
            }

            viewModel.answerText.value = "${burnoutSummary["감소"]}, ${depressionSummary["감소"]}"
            if (viewModel.answerText.value == ", ") {
                viewModel.answerText.value = ""
            }

            if (chatItems.isEmpty()) { return }

            // * 기본 채팅 화면 모드일 때만 적용
            if (viewModel.mode.value != "secretary") { return }

            // A missing or blank repeatTime falls back to "07:00 AM".
            val dateRptStr = viewModel.settingLiveData.value?.repeatTime ?: ""

            // [현재 시간]
            val now = Date()

            // [타겟 알림 시간]
            val calendarNow = Calendar.getInstance()
            // "hh:mm a" with the English locale reads 12-hour times with AM or PM. If parsing
            // fails it returns null, and the method ends.
            val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val parsedDate = sdf.parse(dateRptStr.isBlank().let { if (it) "07:00 AM" else dateRptStr }, ParsePosition(0)) ?: return
            // The parsed value carries only the time of day, so today's year, month and date are
            // copied in. For example, "09:30 PM" checked at 8 PM gives a target later than now,
            // and the method returns.
            val target = Calendar.getInstance().apply {
                time = parsedDate
                set(Calendar.YEAR, calendarNow.get(Calendar.YEAR))
                set(Calendar.MONTH, calendarNow.get(Calendar.MONTH))
                set(Calendar.DATE, calendarNow.get(Calendar.DATE))
            }.time

            // [조건 1] 타겟 알림 시간이 현재 시간보다 이전인가
            if (target > now) { return }

            // [조건 2] 마지막으로 업데이트한 일자가 오늘 날짜와 다른가
            val prevRptInfo = viewModel.settingLiveData.value?.rptInfoCheck
            // rptInfoCheck is read as an ISO date. If it is today or later, the routines have
            // already run today. Otherwise the routines whose flags are true run in this order:
            // life rhythm, fortune, then weather.
            if (!prevRptInfo.isNullOrBlank()
                && LocalDate.parse(prevRptInfo) >= LocalDate.now()) {
                return
            }

            // 설정된 반복 정보를 순서대로 실행
            listOfNotNull(
                outer::initLifeRhythm.takeIf { viewModel.settingLiveData.value?.repeatInfo?.lifeRhythm == true },
                outer::initFortune.takeIf { viewModel.settingLiveData.value?.repeatInfo?.fortune == true },
                outer::initWeather.takeIf { viewModel.settingLiveData.value?.repeatInfo?.weather == true }
            ).onEach { it() }
        }
    }
}

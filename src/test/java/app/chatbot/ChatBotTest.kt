/*
 * Robolectric tests that drive the chat tab from start to finish. Each test boots the app host and
 * launches onboarding. It then writes chatBotSetting fields and any other documents into the
 * signed-in user's Firestore record, and taps skip. The chat fragment opens under
 * SchedulerActivity. The tests tap its views and check the view model's LiveData, the Firestore
 * collections, dialogs, alarms, logs and shadows. The host and the Firebase singletons are shared
 * by every step, so the writes must happen between launch and skip for the chat to read them when
 * it opens.
 */
package app.chatbot

import android.Manifest
import android.os.SystemClock
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.app.AlarmManager
import android.icu.util.Calendar
import android.widget.DatePicker
import android.os.Bundle
import android.speech.SpeechRecognizer
import app.milestone.ui2.CategoryAdapter
import app.milestone.ui2.ChatBotViewHolder
import app.milestone.ui2.PlanViewHolder2
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import androidx.core.view.GravityCompat
import com.brivotra.android.milestone.model.ChatBotSavedMsgItem
import java.time.LocalDate
import android.widget.TimePicker
import android.widget.TextView
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.chatBot.ChatBotSettingActivity
import org.junit.Assert.assertNotSame
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import android.view.View
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.ui.onboarding.main.OnBoardingFragment
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.DailyCareTab
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 39-44: the chat tab as onboarding's "skip" opens it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner::class)
class ChatBotTest {
    /**
     * Each test boots the host itself. JUnit runs this after every test, pass or fail, so the next
     * boot starts fresh.
     */
    @After
    fun leave() = AppHost.leave()

    /**
     * A getter, not a stored value: it reads whichever user is signed in at each use, so it
     * follows the account change in memberChat. The !! throws if no one is signed in.
     */
    private val uid get() = FirebaseAuth.getInstance().currentUser!!.uid
    private val user get() = FirebaseFirestore.getInstance().collection("User").document(uid)

    /** A fresh guest; [setting] is merged into User/{uid}.chatBotSetting as the app writes it; then "skip". */
    private fun openChat(setting: Map<String, Any>, stored: () -> Unit = {}): ChatBotFragment {
        AppHost.boot()
        val onboarding = AppHost.launch()
        // A dotted Firestore path updates one nested field and leaves the rest of chatBotSetting
        // alone. For example, the key "repeatInfo.weather" sets chatBotSetting.repeatInfo.weather.
        setting.forEach { (key, value) -> user.update("chatBotSetting.$key", value) }
        // Runs in the same window as the setting writes, after the guest exists and before skip,
        // so extra documents and location are in place when the chat loads.
        stored()
        AppHost.fragments(onboarding).filterIsInstance<OnBoardingFragment>().single().binding.leftAction.performClick()
        val screen = AppHost.settle()
        assertTrue(screen is SchedulerActivity)
        // single() fails the test if the scheduler shows no chat fragment, or more than one.
        return AppHost.fragments(screen).filterIsInstance<ChatBotFragment>().single()
    }

    /**
     * The chat's send control is the pager's first view. The text is set first, because the click
     * sends whatever the input holds.
     */
    private fun send(chat: ChatBotFragment, text: String): Activity {
        chat.binding.inputText.setText(text)
        (chat.binding.pager.first as View).performClick()
        return AppHost.settle()
    }

    /**
     * Reads a whole subcollection of the user document as ChatItem objects. chat_list,
     * counsel_chat_list and the others are each read this way.
     */
    private fun stored(list: String) = user.collection(list).get().result.toObjects(ChatItem::class.java)

    /** Location granted, with the phone's last known location (Seoul). */
    private fun phoneLocation() {
        // Grants both fine and coarse location and gives the GPS provider a last known fix stamped
        // with the current time. The weather and life replies read this fix.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(AppHost.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.55; longitude = 126.97; time = System.currentTimeMillis() })
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the cast
     * then throws. So only rows on screen can be read.
     */
    private fun row(chat: ChatBotFragment, position: Int) =
        chat.binding.chatBotRecycler.findViewHolderForAdapterPosition(position) as ChatBotViewHolder

    @Test
    fun guestSendsTwoPlanningMessagesAndReadsTheReplies() {
        // msgCount 3 leaves room for both messages. cpltTutorial true skips the tutorial, which
        // puts the chat in secretary mode.
        val chat = openChat(mapOf("cpltTutorial" to true, "msgCount" to 3))
        assertEquals("secretary", chat.viewModel.mode.value)

        val before = chat.viewModel.questionsLiveData.value!!.size
        // An empty input is not sent.
        send(chat, "")
        // The list size has not changed, so the empty input added no user row and no reply.
        assertEquals(before, chat.viewModel.questionsLiveData.value!!.size)
        send(chat, "Plan a walk tomorrow morning")
        val screen = send(chat, "Book the dentist on Friday")

        val items = chat.viewModel.questionsLiveData.value!!.drop(before)
        // Each sent message adds its own user row and then a model row, in that order.
        assertEquals(listOf("user", "model", "user", "model"), items.map { it.role })
        assertEquals("Book the dentist on Friday", items[2].content)
        // The stand-in model answers with the words of the prompt that the code built from the message.
        val prompt = chat.getString(R.string.sendMsgInput, chat.viewModel.resultState.value?.name, "Book the dentist on Friday", chat.language)
        // The reply must be a non-empty prefix of that prompt. For example, a reply of "Book"
        // passes if the prompt starts with "Book".
        assertTrue(items[3].content, items[3].content.isNotBlank() && prompt.startsWith(items[3].content))
        val texts = AppHost.texts(screen)
        assertTrue(texts.toString(), "Book the dentist on Friday" in texts && items[3].content in texts)
        val saved = stored("chat_list").map { it.content }
        // The first message and both replies must reach chat_list, not just the on-screen list.
        assertTrue(saved.toString(), "Plan a walk tomorrow morning" in saved && items[1].content in saved && items[3].content in saved)
        AppHost.png(screen, File("target/chat-secretary.png"))
    }

    @Test
    fun guestAddsAReplysPlanToThePickedGoal() {
        // The weather greeting, built from the day's summary, is a reply with plans.
        val chat = openChat(mapOf()) { phoneLocation() }
        (chat.binding.chatBotRecycler.findViewHolderForAdapterPosition(0) as ChatBotViewHolder).binding.choice2.performClick()
        AppHost.settle()
        val last = chat.viewModel.questionsLiveData.value!!.lastIndex
        // The plan's title is kept so the stored action plan can be found by title later.
        val plan = chat.viewModel.questionsLiveData.value!![last].plans[0].title
        (chat.binding.chatBotRecycler.findViewHolderForAdapterPosition(last) as ChatBotViewHolder).binding.plan1AddButton.performClick()
        AppHost.settle()

        // The goal picker: Work tapped, then Add.
        val sheet = ShadowDialog.getLatestDialog()
        val goals = sheet.findViewById<RecyclerView>(R.id.rv)
        // The row is picked by title, not by position, so the order of the categories does not
        // matter.
        val work = (goals.adapter as CategoryAdapter).currentList.indexOfFirst { it.title == "Work" }
        goals.findViewHolderForAdapterPosition(work)!!.itemView.performClick()
        AppHost.settle()
        // The image is written only when the png.dir system property is set.
        System.getProperty("png.dir")?.let { AppHost.png(sheet.window!!.decorView, File(it, "chat-goal-picker.png")) }
        sheet.findViewById<View>(R.id.yesBtn).performClick()
        AppHost.settle()

        val workId = user.collection("category_list").get().result.documents.single { it.getString("title") == "Work" }.id
        val added = user.collection("action_plan_list").get().result.documents.single { it.getString("title") == plan }
        // The stored plan points to the chosen category by its document id.
        assertEquals(workId, added.getString("category_id"))
    }

    @Test
    fun guestWhoFinishedTheTutorialIsGreetedAsReturning() {
        val chat = openChat(mapOf("cpltTutorial" to true))
        // A finished tutorial with no earlier chats opens with the returning-user greeting as the
        // first row.
        assertEquals(chat.getString(R.string.questions_return), chat.viewModel.questionsLiveData.value!!.first().content)
    }

    @Test
    fun guestOpensTheCounselChatFromDailyCareAndSends() {
        // This route starts from the daily-care tab, not from onboarding's skip. The settings are
        // written after it opens, in a single update call.
        val care = DailyCareTab.openAsGuest()
        user.update(mapOf("chatBotSetting.cpltTutorial" to true, "chatBotSetting.msgCount" to 3))
        care.binding.emptyButton.performClick()
        val chat = AppHost.fragments(AppHost.settle()).filterIsInstance<ChatBotFragment>().single()
        // Opened from daily care, the chat is in counsel mode.
        assertEquals("counsel", chat.viewModel.mode.value)
        val before = chat.viewModel.questionsLiveData.value!!.size

        send(chat, "I can't sleep before exams")

        val items = chat.viewModel.questionsLiveData.value!!.drop(before)
        assertEquals(listOf("user", "model"), items.map { it.role })
        // Counsel messages and replies are stored in counsel_chat_list, not chat_list.
        val saved = stored("counsel_chat_list").map { it.content }
        assertTrue(saved.toString(), "I can't sleep before exams" in saved && items[1].content in saved)
    }

    @Test
    fun guestUsesUpTheMessageQuotaThenWatchesTheRewardAdAndTheMessageGoesOut() {
        val chat = openChat(mapOf("cpltTutorial" to true, "msgCount" to 1))
        val before = chat.viewModel.questionsLiveData.value!!.size

        send(chat, "Plan lunch with Mia")
        // The first send uses the last free message, so the stored count falls from 1 to 0.
        assertEquals(0L, (user.get().result.get("chatBotSetting.msgCount") as Number).toLong())
        send(chat, "Plan dinner with Leo")

        // No message is left: instead of sending, the loaded rewarded ad is offered.
        assertEquals(2, chat.viewModel.questionsLiveData.value!!.drop(before).size)
        // The loaded ad is kept so the test can check it is replaced after being watched.
        val ad = chat.rewardedAd!!
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        // The positive button accepts the offer and shows the rewarded ad.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val screen = AppHost.settle()

        // Watched to the end, the reward sends the held-back message; the quota stays used up and
        // the closed ad is replaced by a new one.
        val items = chat.viewModel.questionsLiveData.value!!.drop(before)
        assertEquals(listOf("user", "model", "user", "model"), items.map { it.role })
        assertEquals("Plan dinner with Leo", items[2].content)
        assertTrue(stored("chat_list").map { it.content }.toString(), "Plan dinner with Leo" in stored("chat_list").map { it.content })
        assertEquals(0L, (user.get().result.get("chatBotSetting.msgCount") as Number).toLong())
        // The closed ad is no longer held; a different object has taken its place.
        assertNotSame(ad, chat.rewardedAd)
        // The screen shows the remaining count, which is 0.
        assertTrue(AppHost.texts(screen).toString(), "0" in AppHost.texts(screen))
    }

    /** The chat of a signed-in user whose membership is [status] (Active: a member), with no free messages left and [history] from earlier chats. */
    private fun memberChat(vararg history: ChatItem, status: String = "Active"): ChatBotFragment {
        AppHost.boot()
        val onboarding = AppHost.launch()
        // The guest links an e-mail account and buys the membership (the record the purchase path stores).
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@mail.example", "secret-1")
        // Writing the whole user document with set replaces the guest's data. billingInfo.status
        // marks the membership, and msgCount 0 means that only membership can let a message out.
        user.set(mapOf("id" to uid, "name" to "Ann", "billingInfo" to mapOf("status" to status),
            "chatBotSetting" to mapOf("cpltTutorial" to true, "msgCount" to 0)))
        // Each earlier message is stored under its own id, so the chat loads them in that order.
        history.forEach { user.collection("chat_list").document(it.id).set(it) }
        AppHost.fragments(onboarding).filterIsInstance<OnBoardingFragment>().single().binding.leftAction.performClick()
        return AppHost.fragments(AppHost.settle()).filterIsInstance<ChatBotFragment>().single()
    }

    @Test
    fun memberSendsWithoutAQuota() {
        val chat = memberChat()
        val before = chat.viewModel.questionsLiveData.value!!.size

        send(chat, "Plan a run on Sunday")

        val items = chat.viewModel.questionsLiveData.value!!.drop(before)
        // A member's send gets its reply with no ad offer, and the free count stays at 0.
        assertEquals(listOf("user", "model"), items.map { it.role })
        assertTrue(items[1].content.isNotBlank())
        assertEquals(0L, (user.get().result.get("chatBotSetting.msgCount") as Number).toLong())
    }

    @Test
    fun memberWithEarlierChatsSendsWithNoFreeMessagesLeft() {
        // One earlier model message, so the chat does not open empty.
        val chat = memberChat(ChatItem(id = "1", role = "model", content = "See you tomorrow"))
        val before = chat.viewModel.questionsLiveData.value!!.size

        send(chat, "Plan a swim on Monday")

        assertEquals(listOf("user", "model"), chat.viewModel.questionsLiveData.value!!.drop(before).map { it.role })
        assertEquals(0L, (user.get().result.get("chatBotSetting.msgCount") as Number).toLong())
    }

    @Test
    fun nonMemberSendsWithTheAdAndTheReusedRowShowsTheNewMessage() {
        // More earlier chats than the screen holds; read back to the first, so the rows shown are
        // reused when the chat jumps to the new message.
        val chat = memberChat(*Array(20) { ChatItem(id = "${10 + it}", role = listOf("user", "model")[it % 2], content = "Earlier $it") }, status = "Expired")
        // Scrolling to the top before sending makes the jump to the new message reuse rows that
        // were already shown.
        chat.binding.chatBotRecycler.scrollToPosition(0)
        AppHost.settle()
        send(chat, "Buy stamps for the cards")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val screen = AppHost.settle()

        // The last user row is the sent message, wherever the earlier history ends.
        val sent = chat.viewModel.questionsLiveData.value!!.indexOfLast { it.role == "user" }
        assertEquals("Buy stamps for the cards", chat.viewModel.questionsLiveData.value!![sent].content)
        val row = chat.binding.chatBotRecycler.findViewHolderForAdapterPosition(sent) as PlanViewHolder2
        // The reused row must show the new text and not the earlier message it held before.
        assertEquals("Buy stamps for the cards", row.binding.contentText.text.toString())
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "chat-reused-row.png")) }
    }

    @Test
    fun guestSetsBirthDateDailyTimeAndRepeatOptionsInChatSettings() {
        val chat = openChat(mapOf("cpltTutorial" to true))
        // thirdButton opens the chat settings screen.
        chat.binding.thirdButton.performClick()
        val settings = AppHost.settle() as ChatBotSettingActivity

        // Tapping the life text turns on the lifeRhythm routine, which is checked below.
        settings.binding.chatBotRepeatInfoLifeText.performClick()
        settings.binding.chatBotRepeatTimeEditBtn.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // 20:30 on the time picker is stored in 12-hour form as "08:30 PM".
        dialog.findViewById<TimePicker>(R.id.timePicker).apply { hour = 20; minute = 30 }
        dialog.findViewById<View>(R.id.editOkButton).performClick()
        settings.binding.chatBotBirthEditBtn.performClick()
        dialog = ShadowDialog.getLatestDialog()
        // DatePicker months start at zero, so month 2 is March. The date is stored as "1990.3.15".
        dialog.findViewById<DatePicker>(R.id.datePicker).updateDate(1990, 2, 15)
        dialog.findViewById<View>(R.id.dateOkButton).performClick()
        AppHost.settle()
        AppHost.png(settings, File("target/chat-settings.png"))

        val stored = user.get().result
        assertEquals("08:30 PM", stored.getString("chatBotSetting.repeatTime"))
        assertEquals("1990.3.15", stored.getString("chatBotSetting.birth"))
        assertEquals(true, stored.getBoolean("chatBotSetting.repeatInfo.lifeRhythm"))
        // Both stored values appear on the settings screen, in birth-then-time order.
        assertEquals(listOf("1990.3.15", "08:30 PM"), AppHost.texts(settings).filter { it == "08:30 PM" || it == "1990.3.15" })
        // The daily chat reminder (request code 500) is armed for 20:30.
        val alarms = shadowOf(AppHost.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // The reminder is found by the type extra "chatBot" of its PendingIntent, and exactly one
        // must match.
        val reminder = alarms.single { shadowOf(it.operation).savedIntent.getStringExtra("type") == "chatBot" }
        val at = Calendar.getInstance().apply { timeInMillis = reminder.triggerAtTime }
        // The alarm time is read back in the local calendar, so 20:30 means 20 hours and 30
        // minutes.
        assertEquals(listOf(20, 30), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        assertEquals(500, shadowOf(reminder.operation).requestCode)
    }

    @Test
    fun guestOpensTheDrawerAndRereadsASavedAnswer() {
        val today = LocalDate.now()
        val chat = openChat(mapOf("cpltTutorial" to true)) {
            // An answer saved earlier, as saveChat stores it, and the daily stamps of four days.
            user.collection("saved_chat_list").document("7").set(
                ChatBotSavedMsgItem(id = "7", title = "Plan my week", content = "Gym on Monday, piano on Tuesday", isSaved = true))
            // Four days of stamps, today and the three days before. highCPX is true on every day,
            // and lowSleep is true only today (daysAgo 0).
            for (daysAgo in 0..3) user.collection("daily_stamp").document(today.minusDays(daysAgo.toLong()).toString())
                .set(mapOf("burnoutCount" to mapOf("highCPX" to true), "depressionCount" to mapOf("lowSleep" to (daysAgo == 0))))
        }
        // Burnout flag on every day keeps recurring; the sleep flag is new today.
        assertEquals("highCPX, ", chat.viewModel.planText.value)
        assertEquals(", lowSleep", chat.viewModel.keywordText.value)

        chat.binding.firstButton.performClick()
        val screen = AppHost.settle()
        // firstButton opens the drawer from the start edge.
        assertTrue(chat.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        val row = chat.binding.secondRecyclerView.getChildAt(0)
        assertTrue(AppHost.texts(screen).contains("Plan my week"))
        AppHost.png(screen, File("target/chat-drawer.png"))
        // Tapping the first drawer row loads that saved answer into the chat.
        row.performClick()
        AppHost.settle()

        assertEquals("saved", chat.viewModel.mode.value)
        // In saved mode the chat holds just two rows: the saved title, then its content.
        assertEquals(listOf("Plan my week", "Gym on Monday, piano on Tuesday"), chat.viewModel.questionsLiveData.value!!.map { it.content })
        assertTrue(AppHost.texts(screen).contains("Gym on Monday, piano on Tuesday"))
    }

    @Test
    fun theStampOfSixDaysAgoCountsInTheWeeksTrend() {
        // The phone's clock reads the time of day.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val today = LocalDate.now()
        val chat = openChat(mapOf("cpltTutorial" to true)) {
            // Stamps on today and on 5 and 6 days ago. The 6-day-old stamp falls inside the
            // seven-day window, which gives highCPX two earlier days.
            for (daysAgo in listOf(0L, 5L, 6L)) user.collection("daily_stamp").document(today.minusDays(daysAgo).toString())
                .set(mapOf("burnoutCount" to mapOf("highCPX" to true)))
        }
        // With the seventh day the flag stands on two earlier days: recurring, not new.
        assertEquals("highCPX, ", chat.viewModel.planText.value)
    }

    @Test
    fun guestDictatesAMessageAndHearsASavedAnswerReadAloud() {
        val chat = openChat(mapOf("cpltTutorial" to true, "msgCount" to 3)) {
            user.collection("saved_chat_list").document("7").set(
                ChatBotSavedMsgItem(id = "7", title = "Plan my week", content = "Gym on **Monday**", isSaved = true))
        }
        val before = chat.viewModel.questionsLiveData.value!!.size

        chat.binding.chatBotSttBtn.performClick()
        // The recognizer the chat just created is driven through its callbacks in order: ready,
        // results, end.
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        recognizer.triggerOnResults(Bundle().apply {
            // The first entry of RESULTS_RECOGNITION is what lands in the input field.
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Call mom at six"))
        })
        recognizer.triggerOnEndOfSpeech()
        AppHost.settle()
        assertEquals("Call mom at six", chat.binding.inputText.text.toString())
        (chat.binding.pager.first as View).performClick()
        AppHost.settle()
        // The user row is added first, so it sits at the old list size.
        assertEquals("Call mom at six", chat.viewModel.questionsLiveData.value!![before].content)

        chat.binding.firstButton.performClick()
        AppHost.settle()
        chat.binding.secondRecyclerView.getChildAt(0).performClick()
        AppHost.settle()
        // In the reopened saved answer, position 1 is the content row, which has the listen
        // button.
        val answer = chat.binding.chatBotRecycler.findViewHolderForAdapterPosition(1) as ChatBotViewHolder
        answer.binding.ttsButton.performClick()
        AppHost.settle()
        // The saved content "Gym on **Monday**" is spoken without its markdown asterisks.
        assertEquals("Gym on Monday", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }

    @Test
    fun guestCancelsTheAdOfferAndTheNextSendGoesOut() {
        // With msgCount 0, the very first send brings up the ad offer.
        val chat = openChat(mapOf("cpltTutorial" to true, "msgCount" to 0))
        send(chat, "Plan lunch with Mia")
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(chat.getString(R.string.chatbot_reward_ad_offer), offer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button dismisses the offer, and the message is not sent.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.settle()

        // Send again: the offer comes back, and the watched ad sends the message.
        send(chat, "Plan lunch with Mia")
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // Sending again builds a new dialog rather than showing the dismissed one again.
        assertNotSame(offer, again)
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        assertTrue(chat.viewModel.questionsLiveData.value!!.any { it.role == "user" && it.content == "Plan lunch with Mia" })
    }

    @Test
    fun guestAsksForTheWeatherWithoutLocationPermission() {
        val chat = openChat(mapOf())
        // With no setting stored, the chat opens in tutorial mode, and its first row offers
        // Weather as choice2.
        assertEquals("tutorial", chat.viewModel.mode.value)
        val greeting = chat.binding.chatBotRecycler.findViewHolderForAdapterPosition(0) as ChatBotViewHolder
        assertEquals("Weather", greeting.binding.choice2.text.toString())

        greeting.binding.choice2.performClick()
        val screen = AppHost.settle()

        // The code's own answer when the phone gives no location permission, with the routines still to choose.
        val reply = chat.viewModel.questionsLiveData.value!!.last()
        // Without location permission the reply is the app's own text, not a weather greeting. The
        // repeat options are still offered.
        assertEquals(chat.getString(R.string.no_location_permission), reply.content)
        assertEquals(chat.getRepeatOptions(null), reply.questions)
        assertTrue(AppHost.texts(screen).contains(reply.content))
        // The tutorial hides Listen, Save and Retry, and their words go with them.
        val words = listOf(R.string.chat_listen_word, R.string.chat_save_word, R.string.chat_again_word).map(chat::getString)
        // None of the listen, save and retry words appears anywhere on the screen.
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).none { it in words })
    }

    @Test
    fun guestWithLocationAsksForTheWeatherAndIsGreetedInWords() {
        val chat = openChat(mapOf()) { phoneLocation() }
        // Clears the log first, so only entries from this tap count.
        ShadowLog.clear()
        row(chat, 0).binding.choice2.performClick()
        val screen = AppHost.settle()

        // The phone's location goes to the weather request; its host can't be reached here, and
        // the code's failure path logs it.
        assertEquals(listOf(37.55, 126.97), (chat.viewModel.loadingState.value as Location).run { listOf(latitude, longitude) })
        // The weather host cannot be reached, so the failure path runs and logs under
        // getWeatherFail.
        assertTrue(ShadowLog.getLogsForTag("getWeatherFail").isNotEmpty())
        // The greeting built from the day's summary has words, and they show.
        val greeting = chat.viewModel.questionsLiveData.value!!.last()
        assertEquals("model", greeting.role)
        assertTrue(greeting.content, greeting.content.isNotBlank() && greeting.content in AppHost.texts(screen))
    }

    @Test
    fun guestAsksForTodaysFortuneAndPicksABirthDate() {
        val chat = openChat(mapOf("msgCount" to 3))
        // choice3 on the greeting is today's fortune, which first needs a birth date.
        row(chat, 0).binding.choice3.performClick()
        val screen = AppHost.settle()

        // The chat asks for the birthday with the date picker.
        val ask = row(chat, chat.viewModel.questionsLiveData.value!!.lastIndex).binding
        assertEquals(View.VISIBLE, ask.birthLayout.visibility)
        assertEquals(View.VISIBLE, ask.datePicker.visibility)
        AppHost.png(screen, File("target/chat-fortune-birth.png"))
        // Month 2 is March, because DatePicker months start at zero.
        ask.datePicker.updateDate(1990, 2, 15)
        ask.birthSaveButton.performClick()
        AppHost.settle()

        assertEquals("1990.3.15", user.get().result.getString("chatBotSetting.birth"))
        // The birth date is written in two places: the Firestore setting and the ChatBotSpf
        // preferences (mode 0 is private).
        assertEquals("1990.3.15", AppHost.app.getSharedPreferences("ChatBotSpf", 0).getString("birth", null))
        val fortune = chat.viewModel.questionsLiveData.value!!.last()
        assertTrue(fortune.content, fortune.role == "model" && fortune.content.isNotBlank())
    }

    @Test
    fun guestAsksAboutLifeAndEndsTheTutorialWithDoneFromTheReply() {
        val chat = openChat(mapOf("msgCount" to 3)) { phoneLocation() }
        // Location is granted beforehand, so Life answers at once with a worded reply.
        row(chat, 0).binding.choice1.performClick()
        AppHost.settle()
        // The worded reply offers Done first, then the routines.
        assertEquals(chat.getRepeatOptions(null), chat.viewModel.questionsLiveData.value!!.last().questions)
        val reply = row(chat, chat.viewModel.questionsLiveData.value!!.lastIndex).binding
        // choice1 of that reply is the tutorial's Done.
        assertEquals(chat.getString(R.string.tutorial_option_tutorialDone), reply.choice1.text.toString())

        reply.choice1.performClick()
        val screen = AppHost.settle()

        // Done stores cpltTutorial and switches to secretary mode. The chat is reset to the single
        // secretary prompt.
        assertEquals(true, user.get().result.getBoolean("chatBotSetting.cpltTutorial"))
        assertEquals("secretary", chat.viewModel.mode.value)
        assertEquals(chat.getString(R.string.secretary_input), chat.viewModel.questionsLiveData.value!!.single().content)
        assertTrue(AppHost.texts(screen).contains(chat.getString(R.string.secretary_input)))
    }

    @Test
    fun guestAsksAboutLifeAllowsLocationAndGetsTheLifeReply() {
        val chat = openChat(mapOf("msgCount" to 3))
        row(chat, 0).binding.choice1.performClick()
        val screen = AppHost.settle()

        // Life asks for location; the user allows it.
        val asked = shadowOf(screen).lastRequestedPermission
        phoneLocation()
        // Two GRANTED results, one for each of the two permissions requested.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        AppHost.settle()
        System.getProperty("png.dir")?.let { AppHost.png(screen, File(it, "chat-life-after-allow.png")) }

        // One request row, and the reply is Life's (built from the day's prompt), not the weather greeting.
        val items = chat.viewModel.questionsLiveData.value!!
        // The Life request row appears exactly once, not again when the permission comes back.
        assertEquals(1, items.count { it.role == "user" && it.content == chat.getString(R.string.reason_counsel) })
        val reply = items.last()
        assertEquals("model", reply.role)
        // The reply must be a prefix of the day's prompt with its commas removed.
        assertTrue(reply.content, reply.content.isNotBlank() && chat.getString(R.string.daily_prompt).replace(",", "").startsWith(reply.content))
        // No routine has been chosen, so the ChatBotSpf "selected" set is missing or empty.
        assertTrue(AppHost.app.getSharedPreferences("ChatBotSpf", 0).getStringSet("selected", null).orEmpty().isEmpty())
    }

    @Test
    fun appStartsWithTheWeatherGreetingWhenTheWeatherRoutineIsOn() {
        // The weather routine is on with a midnight time, and a stored chat exists. The routine's
        // greeting runs when the chat opens.
        val chat = openChat(mapOf("cpltTutorial" to true, "msgCount" to 3, "repeatTime" to "12:00 AM", "repeatInfo.weather" to true)) {
            phoneLocation()
            user.collection("chat_list").document("1").set(ChatItem(id = "1", role = "model", content = "See you tomorrow"))
        }

        // No crash dialog: the routine's greeting and its worded reply follow the stored chat.
        val (greeting, reply) = chat.viewModel.questionsLiveData.value!!.takeLast(2)
        assertEquals(chat.getString(R.string.message_heySec), greeting.content)
        assertTrue(reply.content, reply.role == "model" && reply.content.isNotBlank())
        // The secretary offers the routines still off, and not the tutorial's Done.
        assertEquals(listOf(R.string.tutorial_option_life, R.string.tutorial_option_todaysFortune).map(chat::getString), reply.questions)
        AppHost.png(chat.requireActivity(), File("target/chat-weather-start.png"))
    }

    @Test
    fun guestWithNoMessagesLeftTappingAQuickReplyGetsTheAdOffer() {
        val chat = openChat(mapOf("cpltTutorial" to true, "msgCount" to 0, "repeatTime" to "12:00 AM", "repeatInfo.weather" to true)) {
            phoneLocation()
            user.collection("chat_list").document("1").set(ChatItem(id = "1", role = "model", content = "See you tomorrow"))
        }
        val before = chat.viewModel.questionsLiveData.value!!.size
        // "Life" under the weather greeting is a message like a typed one: none is left, so the ad is offered.
        row(chat, before - 1).binding.choice1.performClick()
        AppHost.settle()

        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)
        assertEquals(chat.getString(R.string.chatbot_reward_ad_offer), offer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing was added to the list and the count stays 0, because the message is held back
        // behind the offer.
        assertEquals(before, chat.viewModel.questionsLiveData.value!!.size)
        assertEquals(0L, (user.get().result.get("chatBotSetting.msgCount") as Number).toLong())
    }

    @Test
    fun guestSavesTheFirstAnswerOfTheChat() {
        val chat = openChat(mapOf("cpltTutorial" to true)) {
            // The first stored answer carries three follow-up questions, and row 0 shows it with a
            // save button.
            user.collection("chat_list").document("1").set(ChatItem(id = "1", role = "model", content = "Walk at seven",
                questions = listOf("Shall I add it?", "Another time?", "Why walk?")))
        }
        assertEquals("Walk at seven", chat.viewModel.questionsLiveData.value!![0].content)
        row(chat, 0).binding.saveButton.performClick()
        AppHost.settle()

        // The saved copy is stored in saved_chat_list under the same id, 1.
        val saved = user.collection("saved_chat_list").document("1").get().result
        assertTrue(saved.exists())
        assertEquals("Walk at seven", saved.getString("content"))
        // The row on screen is marked saved as well.
        assertTrue(chat.viewModel.questionsLiveData.value!![0].isSaved)
    }

    @Test
    fun savedAnswerWithAKeywordShowsWhileTheMediaSearchFails() {
        val chat = openChat(mapOf("cpltTutorial" to true)) {
            // A saved answer with a summaryKeyword makes the chat search for media when it is
            // opened.
            user.collection("saved_chat_list").document("8").set(ChatBotSavedMsgItem(
                id = "8", title = "Calm down", content = "Try a slow walk", isSaved = true, summaryKeyword = "slow walk"))
        }
        ShadowLog.clear()
        chat.binding.firstButton.performClick()
        AppHost.settle()
        chat.binding.secondRecyclerView.getChildAt(0).performClick()
        val screen = AppHost.settle()

        // The custom-search host can't be reached here: the callback's failure path logs it and
        // the answer shows without media.
        assertTrue(AppHost.texts(screen).contains("Try a slow walk"))
        // The search host cannot be reached, so the failure callback logs under searchFail.
        assertTrue(ShadowLog.getLogsForTag("searchFail").isNotEmpty())
        val answer = chat.binding.chatBotRecycler.findViewHolderForAdapterPosition(1) as ChatBotViewHolder
        // With no result, the media area stays hidden and mediaUrl stays empty.
        assertEquals(View.GONE, answer.binding.mediaLayout.visibility)
        assertTrue(chat.viewModel.questionsLiveData.value!![1].mediaUrl.isEmpty())
    }
}

package app.chatbot

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.listener.ChatActions
import app.dispatch2.DispatchLambda
import app.messages.ViewUtils
import androidx.core.view.GravityCompat
import com.brivotra.android.milestone.ui.scheduler.ui.chatBot.ChatBotSettingActivity
import app.goal.viewmodel.SnapshotListener
import app.milestone.ui2.ChatAdapter
import app.ui.binding.MainScreenBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.BurnoutData
import com.brivotra.android.milestone.model.ChatBotSavedMsgItem
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.DepressionData
import com.brivotra.android.milestone.model.RepeatInfo
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The chat tab: the "secretary" planning chat, the "counsel" chat, the tutorial that leads into
 * them, and saved answers ("saved"). The conversation itself lives in [viewModel]
 * (questionsLiveData); the chat jobs in this package stream the model's replies into it, and the
 * list adapter, its view holders and the dispatchers call back into this fragment.
 */
class ChatBotFragment : Fragment(), ChatActions {

    /** A request for the hosting activity, e.g. "CLICK_DAILY_CARE" or "CLICK_MDP_COUNSEL". */
    data class Event(val message: String)

    val viewModel: PlannerViewModel by viewModels()
    lateinit var binding: MainScreenBinding
    lateinit var mContext: Context
    val firestore: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    var adapter: ChatAdapter? = null
    var rewardedAd: RewardedInterstitialAd? = null
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var speechRecognizer: SpeechRecognizer? = null
    private val registrations = ArrayList<ListenerRegistration>()
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** The language the prompts ask the model to answer in, e.g. "English" or "Korean". */
    val language: String
        get() = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)

    private val chatPreferences: SharedPreferences
        get() = mContext.getSharedPreferences("ChatBotSpf", Context.MODE_PRIVATE)

    /** Whether Life's reply (ChatWelcomeCoroutine.reply) asked for location permission and waits for it. */
    var lifeAsked = false

    /** Location permission for Life's reply or the weather greeting; once granted, the one that asked runs again. */
    val launcher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val life = lifeAsked.also { lifeAsked = false }
            lifecycleScope.launch {
                if (life) { if (hasLocationPermission()) ChatWelcomeCoroutine(this@ChatBotFragment).reply() }
                else ChatLoader(this@ChatBotFragment, chatPreferences).load()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_bot, container, false)
        binding.mViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        val uid = auth.currentUser?.uid.toString()
        // User/{uid} carries chatBotSetting (quota, tutorial, repeat options) and billingInfo;
        // category_list feeds the plan-saving choices and saved_chat_list the drawer.
        val userDoc = firestore.collection("User").document(uid)
        // The greeting (ChatBotLaunchCoroutine) reads the user's name and settings: it starts once they are in.
        var greeted = false
        registrations += userDoc.addSnapshotListener { value, error ->
            SnapshotListener(this, 4).onEvent(value, error)
            if (error == null && !greeted) {
                greeted = true
                viewLifecycleOwner.lifecycleScope.launch { ChatBotLaunchCoroutine(this@ChatBotFragment)() }
            }
        }
        registrations += userDoc.collection("category_list")
            .addSnapshotListener { value, error -> CollectionListener(viewModel, 0).onEvent(value, error) }
        registrations += userDoc.collection("saved_chat_list")
            .addSnapshotListener { value, error -> CollectionListener(viewModel, 1).onEvent(value, error) }
        binding.drawerLayout.addDrawerListener(ChatBotDrawerListener(this))
        // The input bar: send (the quota and member rules are in DispatchLambda 15), voice input,
        // the saved-chat drawer, the settings screen and the jump to the newest message.
        binding.pager?.let { ViewUtils.setOnClick(it.first as View, DispatchLambda(15, this, chatPreferences)) }
        ViewUtils.setOnClick(binding.chatBotSttBtn) { startVoiceInput() }
        ViewUtils.setOnClick(binding.firstButton) { binding.drawerLayout.openDrawer(GravityCompat.START, false) }
        ViewUtils.setOnClick(binding.thirdButton) {
            startActivity(
                Intent(mContext, ChatBotSettingActivity::class.java)
                    .putExtra("chatBotSetting", viewModel.settingLiveData.value)
                    .putExtra("userName", viewModel.resultState.value?.name.orEmpty())
            )
        }
        ViewUtils.setOnClick(binding.nextButton) {
            binding.chatBotRecycler.scrollToPosition(viewModel.questionsLiveData.value?.lastIndex ?: 0)
        }
    }

    override fun onDestroyView() {
        registrations.forEach { it.remove() }
        registrations.clear()
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroyView()
    }

    /** Builds the chat list for [mode] and keeps it in step with questionsLiveData. */
    fun setupChat(mode: String) {
        val layoutManager = LinearLayoutManager(mContext)
        // The goals a reply's plan can be added to, kept in step with category_list (its snapshot
        // may come after the chat is built).
        val categories = viewModel.itemsLiveData.value.orEmpty().toMutableList()
        val chatAdapter = ChatAdapter(
            this, mode, viewModel.questionText.value,
            categories, viewModel.resultState.value
        )
        adapter = chatAdapter
        val recycler = binding.chatBotRecycler
        recycler.layoutManager = layoutManager
        recycler.adapter = chatAdapter
        recycler.clearOnScrollListeners()
        recycler.addOnScrollListener(ChatScrollListener(layoutManager, this))
        chatAdapter.registerAdapterDataObserver(AdapterObserver(this, 0))
        layoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = ChatLayoutListener(binding.toolbar, binding.chatLog, binding.root, recycler, this)
            .also { binding.root.viewTreeObserver.addOnGlobalLayoutListener(it) }
        viewModel.itemsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { categories.clear(); categories.addAll(it) }
        viewModel.questionsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.questionsLiveData.observe(viewLifecycleOwner) { list ->
            // A copy, because the list adapter ignores the same list instance submitted again.
            chatAdapter.submitList(list?.toMutableList<Any>()) {
                if (!list.isNullOrEmpty()) recycler.scrollToPosition(list.lastIndex)
            }
        }
    }

    /** Shows the jump-to-bottom button while the list can still scroll down. */
    fun updateScrollButtonVisibility(recyclerView: RecyclerView) {
        binding.nextButton.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
    }

    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** The current location, or null (and a permission request) without permission. */
    fun getLocationAsync(): Deferred<Location?> = viewModel.viewModelScope.async { fetchCurrentLocation() }

    fun launchBackgroundTask(): Deferred<Location?> = getLocationAsync()

    /** Asks OpenWeatherMap for the weather at [location] (FetchWeather); no weather data is kept, so the value is null. */
    fun getWeatherAsync(location: Location): Deferred<Any?> = viewModel.viewModelScope.async { fetchWeather(location); null }

    fun launchLocationTask(location: Location): Deferred<Any?> = getWeatherAsync(location)

    /**
     * In the tutorial, the option that ends it (first: only the first choice handles it); then the
     * repeat routines the user can still switch on, offered as quick replies after a reply.
     */
    fun getRepeatOptions(repeatInfo: RepeatInfo?): List<String> {
        val options = arrayListOf<String>()
        if (viewModel.mode.value == "tutorial") options.add(mContext.getString(R.string.tutorial_option_tutorialDone))
        if (repeatInfo?.lifeRhythm != true) options.add(mContext.getString(R.string.tutorial_option_life))
        if (repeatInfo?.weather != true) options.add(mContext.getString(R.string.tutorial_option_weather))
        if (repeatInfo?.fortune != true) options.add(mContext.getString(R.string.tutorial_option_todaysFortune))
        return options
    }

    /**
     * The trend of one daily flag over the stamp history, oldest first and today last: "반복"
     * (it keeps recurring: today and on two or more earlier days), "증가" (newly rising: today, but
     * on fewer earlier days), "감소" (falling: earlier but not today), or "" (never set).
     */
    fun getTrend(values: List<Boolean>): String {
        if (values.isEmpty()) return ""
        val today = values.last()
        val earlierDays = values.dropLast(1).count { it }
        return when {
            today && earlierDays >= 2 -> "반복"
            today -> "증가"
            earlierDays > 0 -> "감소"
            else -> ""
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun compareBurnout(today: BurnoutData, history: List<BurnoutData>): Map<String, String> =
        SurveyScoreMapper(0, this)(today, history) as Map<String, String>

    @Suppress("UNCHECKED_CAST")
    fun compareDepression(today: DepressionData, history: List<DepressionData>): Map<String, String> =
        SurveyScoreMapper(1, this)(today, history) as Map<String, String>

    /**
     * The newest day of the stamp history (StampHistoryLoader lists it first) against the days
     * before it, oldest first, as the names of the items per trend: "반복", "증가" and "감소" are
     * always present, "" when no item has that trend.
     */
    fun <T> List<T>.summarizeTrends(compare: (T, List<T>) -> Map<String, String>): Map<String, String> {
        val trends = if (isEmpty()) emptyMap() else compare(first(), drop(1).reversed())
        return listOf("반복", "증가", "감소").associateWith { trend ->
            trends.filterValues { it == trend }.keys.joinToString(", ")
        }
    }

    fun initLifeRhythm() {
        lifecycleScope.launch { ChatWelcomeCoroutine(this@ChatBotFragment)() }
    }

    /** Today's fortune from the stored birth date, with the repeat options as quick replies. */
    fun initFortune() {
        val birth = viewModel.settingLiveData.value?.birth?.takeIf { it.isNotBlank() }
            ?: chatPreferences.getString("birth", "").orEmpty()
        viewModel.generatePlans(
            firestore, auth.currentUser?.uid.toString(),
            mContext.getString(R.string.what_is_birth_day_question, language, birth),
            viewModel.mode.value.toString(),
            getRepeatOptions(viewModel.resultState.value?.chatBotSetting?.repeatInfo)
        )
    }

    fun initWeather() {
        lifecycleScope.launch { GreetingWithWeather(this@ChatBotFragment).run() }
    }

    override fun handleOption(option: String) {
        val uid = auth.currentUser?.uid.toString()
        when (option) {
            "weather" -> lifecycleScope.launch { ChatLoader(this@ChatBotFragment, chatPreferences).load() }
            "location" -> launcher.launch(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            )
            "life" -> initLifeRhythm()
            "fortune" -> initFortune()
            "birthSave" -> viewModel.questionsLiveData.value?.let {
                // The birth-date picker bubble; its choice is saved by the chat list.
                it.add(ChatItem(role = "model", content = mContext.getString(R.string.asking_birth, viewModel.resultState.value?.name)))
                viewModel.questionsLiveData.value = it
                viewModel.isSaving.value = true
            }
            "repeatTimeSave" -> lifecycleScope.launch {
                RepeatInfoSender(this@ChatBotFragment, mContext.getString(R.string.tutorial_option_confirmed))(this)
            }
            "tutorialDone" -> {
                viewModel.settingLiveData.value?.cpltTutorial = true
                firestore.collection("User").document(uid).update("chatBotSetting.cpltTutorial", true)
                lifecycleScope.launch { sendSecretaryGreeting(this@ChatBotFragment) }
            }
            "later", "fortune_later", "handle_it", "location_not_now", "something_else_not_now", "확인했어", "고마워" -> {
                viewModel.isVisible.value = false
                viewModel.settingLiveData.value?.rptInfoCheck = LocalDate.now().toString()
                firestore.collection("User").document(uid)
                    .update("chatBotSetting.rptInfoCheck", LocalDate.now().toString())
            }
            // Any other quick reply is a message the user sends: it goes out as a typed one, through the quota check.
            else -> {
                viewModel.errorText.value = option
                DispatchLambda(15, this, chatPreferences)(binding.root)
            }
        }
    }

    /**
     * Sends a message without the quota check: after a reward. [needApi] marks a
     * regenerated answer (the reply at [index] is built again).
     */
    fun sendMessage(mode: String, message: String, prompt: String, contentPrompt: String, needApi: Boolean, index: Int) {
        val uid = auth.currentUser?.uid.toString()
        when (mode) {
            "counsel" ->
                if (needApi) viewModel.saveAnswer(firestore, uid, contentPrompt, prompt, index)
                else viewModel.processUserInput(firestore, uid, message, prompt, contentPrompt)
            "weather" -> viewModel.generateContents(firestore, uid, prompt, viewModel.mode.value.toString(), getRepeatOptions(viewModel.resultState.value?.chatBotSetting?.repeatInfo))
            else ->
                if (needApi) viewModel.savePrompt(firestore, uid, prompt)
                else viewModel.saveSummary(firestore, uid, message, prompt)
        }
    }

    /** Offers a rewarded ad when the free messages are used up; the reward sends the message. */
    fun showRewardDialog(mode: String, message: String, prompt: String, contentPrompt: String, needApi: Boolean, index: Int) {
        if (rewardedAd == null) return
        AlertDialog.Builder(mContext)
            .setMessage(R.string.chatbot_reward_ad_offer)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                RewardAdClickListener(index, mode, message, prompt, contentPrompt, this, needApi)(binding.root)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.statusState.value = "ready" }
            .show()
    }

    fun loadRewardAd() {
        RewardedInterstitialAd.load(
            mContext, mContext.getString(R.string.admob_rewardad_id), AdRequest.Builder().build(),
            RewardedAdCallback(this)
        )
    }

    /** Shows a saved answer (from the drawer) as a two-message chat in "saved" mode. */
    fun onPlanClicked(item: ChatBotSavedMsgItem) {
        val list = viewModel.questionsLiveData.value ?: ArrayList()
        list.clear()
        list.add(ChatItem(role = "user", content = item.title))
        list.add(
            ChatItem(item.id, "model", item.content, item.plans, item.questions, item.isSaved, item.summaryKeyword, item.mediaUrl.toMutableList())
        )
        viewModel.questionsLiveData.value = list
        viewModel.mode.value = "saved"
        setupChat("saved")
        binding.drawerLayout.closeDrawers()
    }

    /** Adds [item] to User/{uid}/saved_chat_list under [summary] and marks it saved in its chat. */
    fun saveChat(summary: String, item: ChatItem) {
        val uid = auth.currentUser?.uid.toString()
        val saved = ChatBotSavedMsgItem(
            id = item.id, title = summary, plans = item.plans, questions = item.questions, content = item.content,
            isSaved = true, summaryKeyword = item.summaryKeyword, mediaUrl = item.mediaUrl
        )
        firestore.collection("User").document(uid).collection("saved_chat_list").document(item.id).set(saved)
        item.isSaved = true
        viewModel.saveChatItem(firestore, uid, item, viewModel.mode.value.toString())
    }

    fun unsaveChat(id: String) {
        val uid = auth.currentUser?.uid.toString()
        firestore.collection("User").document(uid).collection("saved_chat_list").document(id).delete()
        viewModel.questionsLiveData.value?.find { it.id == id }?.let {
            it.isSaved = false
            viewModel.saveChatItem(firestore, uid, it, viewModel.mode.value.toString())
        }
    }

    fun showYoutubeDialog(videoUrl: String) {
        val webView = WebView(mContext)
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(videoUrl)
        AlertDialog.Builder(mContext)
            .setView(webView)
            .setOnDismissListener { webView.destroy() }
            .show()
    }

    /** Rebuilds the chat list for [mode] ("secretary", "counsel", "tutorial" or "saved"). */
    fun changeMode(mode: String) {
        viewModel.mode.value = mode
        setupChat(mode)
    }

    /** Before a send: the keyboard closes and the input loses focus. */
    fun prepareSend() {
        val view = requireActivity().currentFocus ?: binding.root
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /**
     * Called when the chat tab opens for a "chatBot_counsel" request (the daily-care screen): the
     * counsel chat with its stored history (User/{uid}/counsel_chat_list); the model history is
     * seeded again from it on the next send.
     */
    fun changeToSwitch() {
        if (!::binding.isInitialized) return
        viewModel.mode.value = "counsel"
        viewModel.questionText.value = mContext.getString(R.string.rational_emotive_behavior_therapy)
        viewLifecycleOwner.lifecycleScope.launch {
            val history = viewModel.fetchHistory(firestore, auth.currentUser?.uid.toString(), "counsel").await()
            viewModel.repository.clear()
            viewModel.questionsLiveData.value = history.toMutableList()
            setupChat("counsel")
        }
    }

    /** Voice input: the recognised words go to the input text (SpeechRecognitionListener). */
    fun startVoiceInput() {
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(mContext).also {
            it.setRecognitionListener(SpeechRecognitionListener(this))
            speechRecognizer = it
        }
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        )
    }
}

/*
 * Hosts a bottom-navigation screen with five tab fragments. All five are added hidden to one
 * container once, and switchFragment swaps them with hide/show transactions. currentFragment and
 * currentFragmentId track the visible tab across recreation and new intents. onCreate binds the
 * layout and ActionPlanViewModel, reads the signed-in user's Firestore User document to show the
 * member label, runs the UMP consent flow that triggers a one-time AdMob native ad load, and picks
 * the first tab from the intent's type extra. The nav listener is registered last, so tab
 * selections made during onCreate do not run switchFragment. Later ones do, whether they come from
 * taps, onNewIntent or chat-bot events routed to userTalk.
 */
package com.brivotra.android.milestone.ui.scheduler

import app.dispatch3.EventDispatcher
import app.callback.NativeAdListener
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.purchase.StepCounterActivity
import app.chatbot.ChatBotFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.MainApplication
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ZaldeLixFragment
import app.ads.ConsentManager
import app.ui.binding.BottomNavBindingBase
import app.milestone.ui.SocialUsersFragment
import app.home.calendar.ActionPlanViewModel
import app.home.calendar.ViewModelFactory
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean

class SchedulerActivity : StepCounterActivity() {
    /**
     * Assigned first in onCreate; every member that touches views relies on it, including the
     * companion's ad callbacks.
     */
    lateinit var binding: BottomNavBindingBase
    lateinit var viewModel: ActionPlanViewModel
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Set to binding.nativeAdFrame in onCreate; the inflated ad view is added here, and the safe
     * call skips the add while it is still null.
     */
    var adContainer: FrameLayout? = null
    var nativeAdLoader: MaxNativeAdLoader? = null
    var nativeAd: MaxAd? = null

    lateinit var googleMobileAdsConsentManager: ConsentManager

    /**
     * Each lazy first looks up the fragment the FragmentManager restored under its tag, so after
     * recreation the existing instance is reused instead of a second copy; the tags must match the
     * ones passed to add in onCreate.
     */
    private val homeFragmentLazy = lazy { supportFragmentManager.findFragmentByTag("home") as? HomeFragment ?: HomeFragment() }
    private val selveLinFragmentLazy = lazy { supportFragmentManager.findFragmentByTag("selveLin") as? SelveLinFragment ?: SelveLinFragment() }
    private val chatBotFragmentLazy = lazy { supportFragmentManager.findFragmentByTag("chatBot") as? ChatBotFragment ?: ChatBotFragment() }
    private val zaldeLixFragmentLazy = lazy { supportFragmentManager.findFragmentByTag("zaldeLix") as? ZaldeLixFragment ?: ZaldeLixFragment() }
    private val socialFragmentLazy = lazy { supportFragmentManager.findFragmentByTag("social") as? SocialUsersFragment ?: SocialUsersFragment() }
    private var googleNativeAd: NativeAd? = null
    /**
     * Menu id of the visible tab; saved in onSaveInstanceState and read back in onCreate,
     * defaulting to the goal tab.
     */
    private var currentFragmentId = R.id.action_goal_tap
    /**
     * switchFragment hides this with a non-null assertion, so it must be set before any tab
     * switch.
     */
    private var currentFragment: Fragment? = null
    /**
     * Routes a ChatBotFragment.Event to userTalk.
     */
    private val callback: (ChatBotFragment.Event) -> Unit = { userTalk(it) }
    /**
     * Puts a loaded MAX native ad into adContainer, in place of the one shown before.
     */
    val adListener = NativeAdListener(this, 1)
    val fragmentCallback = EventDispatcher(4)
    /**
     * Flipped by the consent callback's getAndSet, so at most one native ad load starts per
     * activity instance.
     */
    val adsInitialized = AtomicBoolean(false)


    private fun getChatBotFragment(): ChatBotFragment = chatBotFragmentLazy.value
    private fun getSelveLinFragment(): SelveLinFragment = selveLinFragmentLazy.value
    private fun getHomeFragment(): HomeFragment = homeFragmentLazy.value

    //화면 밖 터치하면 키보드 및 포커스 내리기
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only a new press is checked; moves and releases pass straight through.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                // getGlobalVisibleRect gives screen coordinates, matching rawX and rawY, so a
                // press inside the focused field keeps the keyboard up.
                val outRect = Rect()
                currentFocusView.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocusView.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                }
            }
        }
        // The event is always handed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_scheduler)
        val repository = (application as MainApplication).repository
        // ViewModelProvider returns the same ActionPlanViewModel across configuration changes, so
        // selectedDate survives rotation.
        viewModel = ViewModelProvider(this, ViewModelFactory(repository, 0)).get(ActionPlanViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        auth = FirebaseAuth.getInstance()
        fireStore = FirebaseFirestore.getInstance()
        // With no signed-in user the uid is null and toString yields the text "null", which is
        // then used as the document id.
        val docRef = fireStore.collection("User").document(auth.currentUser?.uid.toString())
        docRef.get().addOnSuccessListener { documentSnapshot->
            if (documentSnapshot != null && documentSnapshot.getBoolean("membersalguksin") == true) {
                binding.header.memberTxt.visibility = View.VISIBLE
            }
        }
        analytics = FirebaseAnalytics.getInstance(this)
        val bottomNavigationView: NavigationBarView = binding.navView
        //광고 컨테이너 비우기
        binding.adContainer.removeAllViews()
        // Applied once at start; switchFragment reapplies it on every tab switch.
        updateStatusBarStyle()
        googleMobileAdsConsentManager = ConsentManager.getInstance(this)

        // 동의 수집이 끝나면 한 번만 광고 로드
        val onConsentGatheringComplete = { _: FormError? ->
            if (googleMobileAdsConsentManager.consentInformation.canRequestAds() &&
                !adsInitialized.getAndSet(true)
            ) {
                // canRequestAds is checked first, so getAndSet is reached only when ads are
                // allowed; it returns false just the first time, so the ad loads at most once even
                // if both consent paths report.
                loadNativeAd(this)
            }
        }
        val params = ConsentRequestParameters.Builder()
            .build()

        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .build()

        // On success the consent form is shown only if UMP says one is required, then completion
        // is reported; a failed update reports its error directly. Either way
        // onConsentGatheringComplete decides from canRequestAds.
        googleMobileAdsConsentManager.consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                    onConsentGatheringComplete(formError)
                }
            },
            {formError->
                //에러 발생 시
                onConsentGatheringComplete(formError)
            })
        val viewTreeObserver: ViewTreeObserver = binding.root.viewTreeObserver
        // Runs on every layout pass; the root's full height minus the visible frame's bottom
        // approximates the keyboard height in pixels.
        viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            binding.root.getWindowVisibleDisplayFrame(visibleFrame)
            val keypadHeight = binding.root.rootView.height - visibleFrame.bottom
            // Example: root height 2400 and visible bottom 1500 give 900, so the action bar hides
            // while the keyboard is open; a small gap such as a navigation bar keeps it visible.
            if(keypadHeight>150){
                binding.customActionbar.visibility=View.GONE
            }else{
                binding.customActionbar.visibility=View.VISIBLE
            }
        }

        // When privacy options are required, user data is fetched only if consent is already
        // obtained; otherwise the privacy options form is shown and fetchUserData is not called
        // here.
        if(googleMobileAdsConsentManager.consentInformation.privacyOptionsRequirementStatus===ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED){
            if (googleMobileAdsConsentManager.consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                fetchUserData()
            }else{
                UserMessagingPlatform.showPrivacyOptionsForm(this) { }
            }
        }else{
            fetchUserData()
        }



        // The nav listener is not registered yet, so selecting the saved tab here only updates the
        // bar.
        if (savedInstanceState != null) {
            currentFragmentId = savedInstanceState.getInt("current_fragment", R.id.action_goal_tap)
            binding.navView.selectedItemId = currentFragmentId
        }

        adContainer = binding.nativeAdFrame
        // Maps the tab id to its fragment through the lazies, which on recreation return the
        // restored instances; an unknown id leaves null.
        currentFragment = when (currentFragmentId) {
            R.id.action_goal_tap -> getSelveLinFragment()
            R.id.action_chatBot_tap -> getChatBotFragment()
            R.id.action_home_tap -> getHomeFragment()
            R.id.action_theme_shop -> zaldeLixFragmentLazy.value
            R.id.action_check_social -> socialFragmentLazy.value
            else -> null
        }
        // SignMembershipActivity opens on top while setup here continues; on first creation this
        // type falls to the home tab through the else branch below.
        if(intent.getStringExtra("type")=="membership"){
            val intent = Intent(this, SignMembershipActivity::class.java)
            startActivity(intent)
        }

        // The five fragments are added only on first creation. After recreation the
        // FragmentManager restores them with their tags and hidden state, and adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {


                add(
                    R.id.fragment_container,
                    getHomeFragment(),
                    "home"
                ).hide(getHomeFragment())

                add(
                    R.id.fragment_container,
                    getSelveLinFragment(),
                    "selveLin"
                ).hide(getSelveLinFragment())

                add(
                    R.id.fragment_container,
                    getChatBotFragment(),
                    "chatBot"
                ).hide(getChatBotFragment())

                add(
                    R.id.fragment_container,
                    zaldeLixFragmentLazy.value,
                    "zaldeLix"
                ).hide(zaldeLixFragmentLazy.value)
                add(
                    R.id.fragment_container,
                    socialFragmentLazy.value,
                    "social"
                ).hide(socialFragmentLazy.value)

                when (intent.getStringExtra("type")) {
                    in listOf("widget", "sting", "alarm", "todo") -> {
                        if (intent.getStringExtra("date") != null && !intent.getStringExtra("date")
                                .isNullOrBlank()
                        ) {
                            // LocalDate.parse expects ISO-8601 year-month-day text and throws
                            // DateTimeParseException on any other format; a null or blank extra
                            // leaves selectedDate unchanged.
                            viewModel.selectedDate.value = LocalDate.parse(intent.getStringExtra("date"))
                        }

                        binding.navView.selectedItemId = R.id.action_home_tap
                        currentFragment = getHomeFragment()
                    }

                    "daily_care_reminder" -> {
                        binding.navView.selectedItemId = R.id.action_goal_tap
                        currentFragment = getSelveLinFragment()
                    }

                    "chatBot" -> {
                        binding.navView.selectedItemId = R.id.action_chatBot_tap
                        currentFragment = getChatBotFragment()
                    }

                    else -> {
                        binding.navView.selectedItemId = R.id.action_home_tap
                        currentFragment = getHomeFragment()
                    }
                }
                // Synced from the nav bar so the tab chosen here is what onSaveInstanceState
                // stores.
                currentFragmentId = binding.navView.selectedItemId
                // Shown in the same transaction that added and hid all five, so the commit leaves
                // exactly this one visible.
                show(currentFragment!!)
                commit()
            }
        }



        // From here on, setting selectedItemId in code also runs switchFragment. Returning true
        // keeps the tapped item selected.
        bottomNavigationView.setOnItemSelectedListener { menuItem->
            switchFragment(menuItem.itemId)
            true
        }
        // A null tint lets the menu icons keep their own drawable colors.
        bottomNavigationView.itemIconTintList = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so switchFragment's chatBot_counsel check reads this one.
        setIntent(intent)
        // switchFragment runs first. The selectedItemId assignment then triggers the listener,
        // which calls it again with the same id and stops at its early return. Any unlisted type,
        // including a missing one or chatBot_counsel, lands on the chat bot tab.
        when (intent.getStringExtra("type")) {
            in listOf("sting", "widget", "alarm", "todo") -> {
                switchFragment(R.id.action_home_tap)
                if (intent.getStringExtra("date") != null && !intent.getStringExtra("date")
                        .isNullOrBlank()
                ) {
                    viewModel.selectedDate.value = LocalDate.parse(intent.getStringExtra("date"))
                }
                binding.navView.selectedItemId = R.id.action_home_tap
            }
            "daily_care_reminder" -> {
                switchFragment(R.id.action_goal_tap)
                binding.navView.selectedItemId = R.id.action_goal_tap
            }
            else-> {
                switchFragment(R.id.action_chatBot_tap)
                binding.navView.selectedItemId=R.id.action_chatBot_tap
            }

        }
    }


    //화면 회전 등으로 액티비티가 재생성될 때를 대비해 현재 탭 저장
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("current_fragment", currentFragmentId)
    }

    override fun onDestroy() {
        // Released before the activity goes and cleared so no reference to the destroyed ad
        // remains.
        googleNativeAd?.destroy()
        googleNativeAd = null
        super.onDestroy()
    }
    /**
     * Nothing hides the label again, so a missing or false membersalguksin flag leaves it as it
     * was.
     */
    fun fetchUserData(){
        val docRef = fireStore.collection("User").document(auth.currentUser?.uid.toString())
        docRef.get().addOnSuccessListener { documentSnapshot->
            if (documentSnapshot != null) {
                if(documentSnapshot.getBoolean("membersalguksin")==true){
                    //멤버쉽이면 멤버쉽 데이터베이스 작업 해줘야 함
                    binding.header.memberTxt.visibility=View.VISIBLE
                }

            }
        }
    }

    private fun switchFragment(fragmentId: Int) {
        // Stored before any early return, so reselecting the visible tab still records its id.
        currentFragmentId = fragmentId
        // The status bar color set below takes effect only with this window flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        when(fragmentId) {
            R.id.action_home_tap -> {
                window.statusBarColor = ContextCompat.getColor(this, R.color.greyColor)
                updateStatusBarStyle()
                // Color and style are reapplied even when this tab is already shown; only the
                // transaction and the refresh are skipped.
                if(currentFragment is HomeFragment) return
                supportFragmentManager.beginTransaction().apply {
                    hide(currentFragment!!)
                    show(getHomeFragment())
                    commit()
                }
                currentFragment = getHomeFragment()
                // The home tab refreshes its user info only after the user document loads, and
                // only on an actual switch to the home tab.
                val docRef = fireStore.collection("User").document(auth.currentUser?.uid.toString())
                docRef.get().addOnSuccessListener { documentSnapshot->
                    if (documentSnapshot != null) {
                        // Refreshes through homeFragmentLazy, the same instance shown above.
                        homeFragmentLazy.value.onRefresh()
                    }
                }
            }
            R.id.action_goal_tap -> {
                val params = Bundle()
                // Logged before the early return, so it also fires on the second call that
                // onNewIntent makes through selectedItemId.
                analytics.logEvent("main_report_button_click", params)
                window.statusBarColor = ContextCompat.getColor(this, R.color.greyColor)
                updateStatusBarStyle()
                if(currentFragment is SelveLinFragment) return
                supportFragmentManager.beginTransaction().apply {
                    hide(currentFragment!!)
                    show(getSelveLinFragment())
                    commit()
                }
                currentFragment = getSelveLinFragment()

            }
            R.id.action_chatBot_tap -> {
                window.statusBarColor = ContextCompat.getColor(this, R.color.greyColor)
                updateStatusBarStyle()
                if(currentFragment is ChatBotFragment) return
                supportFragmentManager.beginTransaction().apply {
                    hide(currentFragment!!)
                    show(getChatBotFragment())
                    commit()
                }
                // Counsel mode applies only on an actual switch to the chat tab while the current
                // intent's type is chatBot_counsel.
                if(intent.getStringExtra("type") == "chatBot_counsel") {
                    getChatBotFragment().changeToSwitch()
                }

                currentFragment = getChatBotFragment()
            }
            R.id.action_theme_shop ->{
                val params = Bundle()
                // Also logged before the early return.
                analytics.logEvent("shop_main_button_click",params)
                window.statusBarColor = ContextCompat.getColor(this, R.color.greyColor)
                updateStatusBarStyle()
                if(currentFragment is ZaldeLixFragment) return
                supportFragmentManager.beginTransaction().apply {
                    hide(currentFragment!!)
                    show(zaldeLixFragmentLazy.value)
                    commit()
                }


                currentFragment = zaldeLixFragmentLazy.value
            }
            R.id.action_check_social ->{
                window.statusBarColor = ContextCompat.getColor(this, R.color.greyColor)
                updateStatusBarStyle()
                if(currentFragment is SocialUsersFragment) return
                supportFragmentManager.beginTransaction().apply {
                    hide(currentFragment!!)
                    show(socialFragmentLazy.value)
                    commit()
                }

                currentFragment =socialFragmentLazy.value
                // Social not set up yet (UserProfileCallback 2): the first-setting screen.
                fireStore.collection("User").document(auth.currentUser?.uid.toString()).get()
                    .addOnSuccessListener { app.scheduler.UserProfileCallback(this, 2)(it) }
            }
        }
    }
    private fun updateStatusBarStyle() {
        // Night mode is read from the uiMode bits; in day mode this method changes nothing.
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (isDarkTheme) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30+ the mask argument limits the change to the light-status-bar flag,
                // which draws dark status bar icons.
                window.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            } else {
                // Before API 30 the flag is assigned rather than or-ed, so it replaces any other
                // systemUiVisibility flags on the decor view.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Static and given the activity explicitly; every callback reaches views and the stored ad
         * through that reference.
         */
        fun loadNativeAd(schedulerActivity: SchedulerActivity) {
            val builder =
                AdLoader.Builder(schedulerActivity, schedulerActivity.getString(R.string.admob_native_ad_id))

            // A loaded ad shows binding.adContainer and hides the bottom navigation. The inflated
            // ad view itself goes into nativeAdFrame, beside adContainer.
            builder.forNativeAd { nativeAd->
                if (schedulerActivity.isDestroyed) {
                    // An ad arriving after the activity is destroyed is released at once instead
                    // of being bound.
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // The previous ad is destroyed before the new one replaces it, so only one is
                // held.
                schedulerActivity.googleNativeAd?.destroy()
                schedulerActivity.googleNativeAd = nativeAd
                schedulerActivity.binding.adContainer.visibility = View.VISIBLE
                schedulerActivity.binding.navView.visibility = View.GONE

                // Inflated without a parent; addView below attaches it.
                val adView = schedulerActivity.layoutInflater.inflate(
                    R.layout.view_google_native_ad_simple,
                    null
                ) as NativeAdView
                // Registering the headline asset lets NativeAdView attribute clicks on it to the
                // ad.
                adView.headlineView = adView.findViewById(R.id.ad_headline)

                schedulerActivity.adContainer?.addView(adView)
                (adView.headlineView as TextView).text = nativeAd.headline


                // Called after the headline is registered and filled, so that view is tracked with
                // the ad.
                adView.setNativeAd(nativeAd)
            }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Only the container is hidden on failure; navView keeps its visibility.
                    schedulerActivity.binding.adContainer.visibility = View.GONE
                }
            }).build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Tabs are switched through selectedItemId, which runs the nav listener and so switchFragment;
     * messages other than these two are ignored.
     */
    private fun userTalk(event: ChatBotFragment.Event) {
        when(event.message) {
            "CLICK_DAILY_CARE" -> {
                binding.navView.selectedItemId = R.id.action_goal_tap
                // Called after the tab switch, on the fragment the goal tab now shows.
                getSelveLinFragment().changeToSwitch()
            }
            "CLICK_MDP_COUNSEL" -> {
                binding.navView.selectedItemId = R.id.action_check_social
            }
        }

    }
}

/*
 * Shows the details of one color or sticker theme passed in the launching intent, decides whether
 * the user may apply it, and applies it. onCreate copies the intent data into
 * ThemeDetailViewModel, starts an asynchronous rewarded-ad load and reads the paid flag and the
 * last ad-watch time from SharedPreferences. The apply button applies the theme straight away for
 * a paid user or for a user who watched an ad within 168 hours; otherwise it offers a rewarded ad,
 * and a completed ad records the time and applies. applyTheme saves the choice locally and in
 * Firestore, then restartApp3 relaunches the app. A separate AppLovin MAX interstitial listener
 * reloads its ad after each failure or close.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.purchase.StepCounterActivity
import app.ui.binding.BaseViewBinding
import app.ui.binding.MilestoneThemeBinding
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ThemeColorData
import com.brivotra.android.milestone.model.ThemeStickerData
import helpers.getColorExtra
import helpers.getStickerExtra
import layouts.LayoutNeedThemeRestartBinding
import app.zaldelix.ThemeDetailViewModel
import util.onClick
import ui.widget.BottomSheetHolder
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The data-bound layout reads title, producer, applied, isPaid and isWatched from
 * ThemeDetailViewModel, so this class updates those LiveData values rather than setting views
 * directly, apart from panel visibility and the action text.
 */
class ThemeDetailInfoActivity : StepCounterActivity() {

    lateinit var viewModel: ThemeDetailViewModel
    private lateinit var binding: BaseViewBinding

    /**
     * The "app_theme" preferences file. applyTheme writes color_theme or sticker_theme here, and
     * the apply button reads the ANDROID_ID int from it to choose the paid-user path.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var firestore: FirebaseFirestore
    lateinit var analytics: FirebaseAnalytics
    /**
     * Null until RewardedAd.load succeeds, and set back to null after the ad is dismissed in any
     * flow below. While it is null, the free-user dialog hides its confirm button and the back
     * button finishes at once.
     */
    var mRewardedAd: RewardedAd? = null
    var restartDialog: BottomSheetHolder? = null

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it is started, as AndroidX requires. On RESULT_OK it only logs the "key"
     * string extra, which logs as "null" when the result carries no data.
     */
    val colorResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            val savedValue = result.data?.getStringExtra("key")
            Log.d("savedValue", "***savedValue : $savedValue")
        }
    }

    /**
     * Same handling as colorResultLauncher. Because it is a separate registration, results from
     * sticker launches come back to this callback and not to the color one.
     */
    val stickerResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            val savedValue = result.data?.getStringExtra("key")
            Log.d("savedValue", "***savedValue : $savedValue")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The generated binding is cast to MilestoneThemeBinding to attach the view model. The
        // cast throws ClassCastException if this layout produces a different binding class.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_detail_info)
        viewModel = ViewModelProvider(this@ThemeDetailInfoActivity)[ThemeDetailViewModel::class.java]
        (binding as MilestoneThemeBinding).mViewModel = viewModel

        // Without a lifecycle owner, LiveData expressions in the layout would not observe changes,
        // for example the applied flag that applyTheme later sets to true.
        binding.lifecycleOwner = this@ThemeDetailInfoActivity

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)
        var adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,getString(R.string.admob_interad_id), adRequest,
            object : InterstitialAdLoadCallback() {}
        )

        // A fresh request is built for the rewarded load, which completes later on its own
        // callback, so mRewardedAd can still be null when the user first taps a button.
        adRequest = AdRequest.Builder().build()

        RewardedAd.load(this,getString(R.string.admob_rewardad_id), adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    mRewardedAd = rewardedAd
                }
            }
        )

        sharedPreferences = this@ThemeDetailInfoActivity.getSharedPreferences(
            "app_theme", MODE_PRIVATE
        )

        // Paid status lives in its own "isPaidStatus" file and not in "app_theme".
        var isPaidPreference : SharedPreferences = getSharedPreferences(
            "isPaidStatus", MODE_PRIVATE
        )

        // "isExpired" defaults to true, so a missing key gives isPaid false and the user is
        // treated as free. Only a stored false makes isPaid true.
        viewModel.isPaid.value = !isPaidPreference.getBoolean("isExpired", true)

        // The "type" extra selects the panel: "color", "sticker", or anything else, including a
        // missing extra, which falls to the else branch.
        viewModel.type.value = this@ThemeDetailInfoActivity.intent.getStringExtra("type")
        when(viewModel.type.value) {
            "color" -> {
                // On API 33 and above the helper getColorExtra is used; below that,
                // getParcelableExtra with the "colorInfo" key. If the extra is absent the value is
                // null, the let block is skipped, and title, producer and applied are not set
                // here.
                viewModel.colorData.value =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getColorExtra()
                    } else {
                        intent.getParcelableExtra<ThemeColorData>("colorInfo")
                    }

                binding.colorInfo.visibility = View.VISIBLE
                binding.stickerInfo.visibility = View.GONE

                viewModel.colorData.value?.let { color ->
                    viewModel.title.value = color.title
                    viewModel.producer.value = color.producer
                    viewModel.applied.value = color.isApplied
                }

                binding.actionText.text = getString(R.string.apply_color_info)
            }
            "sticker" -> {
                // Same API-level split as the color branch, using getStickerExtra or the
                // "stickerInfo" key.
                viewModel.stickerData.value =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getStickerExtra()
                    } else {
                        intent.getParcelableExtra<ThemeStickerData>("stickerInfo")
                    }

                binding.colorInfo.visibility = View.GONE
                binding.stickerInfo.visibility = View.VISIBLE

                viewModel.stickerData.value?.let { sticker ->
                    viewModel.title.value = sticker.title
                    viewModel.producer.value = sticker.producer
                    viewModel.applied.value = sticker.isApplied
                }

                binding.actionText.text = getString(R.string.apply_sticker_info)
            }
            else -> {
                // For an unknown type the title is empty, so the key lookup below takes the color
                // branch and falls back to "Color-full".
                viewModel.title.value = ""
                viewModel.producer.value = ""
                viewModel.applied.value = false
            }
        }

        // "adWatch" holds one timestamp string per theme, under "<name>_time", written when a
        // rewarded ad completes.
        var adWatch : SharedPreferences = this@ThemeDetailInfoActivity.getSharedPreferences(
            "adWatch", MODE_PRIVATE
        )

        val now = LocalDateTime.now()
        var key = ""

        // The localized title is mapped to a fixed name, so the same theme yields the same key
        // whatever language getString returns. An unmatched title falls back to "Demian" here and
        // to "Color-full" in the color branch, and then shares that theme's timestamp.
        if(viewModel.type.value == "sticker") {
            key = when(viewModel.title.value) {
                getString(R.string.theme_demian) -> "Demian"
                getString(R.string.theme_plant) -> "Plant"
                getString(R.string.theme_youNailedIt) -> "You nailed it."
                getString(R.string.theme_duckbae) -> "Duckbae"
                getString(R.string.theme_zombie) -> "Zombie"
                getString(R.string.theme_moon) -> "Moon"
                getString(R.string.theme_pieceOfCake) -> "A piece of Cake"
                getString(R.string.theme_superNova) -> "Super Nova"
                getString(R.string.theme_evolution) -> "Evolution"
                getString(R.string.theme_timeMagician) -> "Time Magician"
                getString(R.string.theme_willBeFine) -> "Will be fine"
                getString(R.string.theme_ponpon) -> "Ponpon"
                else -> "Demian"
            }
        }
        else {
            key = when(viewModel.title.value) {
                getString(R.string.theme_colorful) -> "Color-full"
                getString(R.string.theme_parasite) -> "Parasite"
                getString(R.string.theme_laLaLands) -> "LaLa Lands"
                getString(R.string.theme_aboutTime) -> "About Time"
                getString(R.string.theme_TheDevilWearsPrad) -> "The Devil Wears Prad@"
                getString(R.string.theme_bladeRunnerMidnight) -> "Blade Runner Midnight"
                getString(R.string.theme_colorsOfSquidGame) -> "Colors of Squid Game"
                getString(R.string.theme_amadeus) -> "Amadeus"
                getString(R.string.theme_insideOutColors) -> "Inside Out Colors"
                getString(R.string.theme_coffeePrince) -> "Coffee Prince"

                else -> "Color-full"
            }
        }

        // For example, key "Plant" reads "Plant_time". The default "" leads to the else branch, so
        // a theme never watched starts with isWatched false.
        var savedTime = adWatch.getString("${key}_time", "")
        if (!savedTime.isNullOrBlank()) {
            // LocalDateTime.toString writes the ISO-8601 form that parse reads back. A malformed
            // stored value would throw DateTimeParseException, which nothing here catches.
            val saved = LocalDateTime.parse(savedTime)
            // 168 hours is seven days. An ad watched 100 hours ago gives an expiry 68 hours ahead,
            // so isWatched is true. One watched 170 hours ago expired 2 hours ago, so it is false.
            // Exactly 168 hours still counts because of >=.
            val expireDate = saved.plusHours(168)
            viewModel.isWatched.value = expireDate >= now
        }
        else {
            viewModel.isWatched.value = false
        }

        binding.themeApplyBtn.onClick {
            // The progress bar is shown on every tap. It is hidden by the dismiss listener of
            // whichever dialog follows.
            binding.progressBar.visibility = View.VISIBLE

            // isPaid was set in onCreate before this listener was attached, so the !! finds a
            // value.
            if(viewModel.isPaid.value!!) {
                // A missing ANDROID_ID reads as DEFAULT_VALUE (0) and leads straight to
                // applyTheme. Any other stored value shows the paid-user suggestion sheet instead,
                // whose button only dismisses it without applying.
                if(sharedPreferences.getInt("ANDROID_ID", DEFAULT_VALUE) == DEFAULT_VALUE){
                    applyTheme(null)
                }
                else { thread(start = true) {
                    var dialog : BottomSheetHolder?
                    val dialogView = layoutInflater.inflate(R.layout.layout_paid_user_suggestion, null)
                    var dialogBtn : AppCompatButton? = dialogView.findViewById(R.id.confirmBtn)

                    runOnUiThread {
                        try {
                            dialog = BottomSheetHolder(this@ThemeDetailInfoActivity, R.style.MilestoneBottomSheetTheme_Transparent)
                            dialog!!.setContentView(dialogView)
                            dialog!!.setOnDismissListener {
                                binding.progressBar.visibility = View.GONE
                            }

                            dialogBtn!!.onClick {
                                dialog!!.dismiss()
                            }

                            dialog!!.show()
                        }
                        catch (e : Exception) {
                        }
                    }
                }
                }
            }
            else {
                // A free user whose isWatched is true, from the 168-hour check or from an ad
                // completed earlier on this screen, applies without seeing another ad.
                if(viewModel.isWatched.value!!) {
                    applyTheme(null)
                }
                else {
                    thread(start = true) {
                        var dialog: BottomSheetHolder
                        val dialogView =
                            layoutInflater.inflate(R.layout.layout_free_user_suggestion, null)
                        var confirmBtn: AppCompatButton? = dialogView.findViewById(R.id.confirmBtn)

                        runOnUiThread {
                            try {
                                dialog = BottomSheetHolder(
                                    this@ThemeDetailInfoActivity,
                                    R.style.MilestoneBottomSheetTheme_Transparent
                                )
                                dialog.setContentView(dialogView)
                                // This listener runs on every dismissal, including the
                                // dialog.dismiss() calls after a completed or abandoned ad, so
                                // suggestAd_cancel is logged in those cases too.
                                dialog.setOnDismissListener {
                                    binding.progressBar.visibility = View.GONE
                                    var bundle = Bundle().apply {
                                        putString("cancel", "canceled")
                                    }
                                    analytics.logEvent("suggestAd_cancel", bundle)
                                }

                                // With no loaded rewarded ad the confirm button is hidden, and the
                                // user can only dismiss the sheet.
                                confirmBtn!!.isVisible = mRewardedAd != null

                                confirmBtn.onClick {
                                    // A new holder is created for each tap. Its state becomes true
                                    // only inside the reward listener, and the dismissal callback
                                    // reads it to tell a completed ad from an abandoned one.
                                    var earned = Rewarded()
                                    val ar = Bundle().apply {
                                        putString("tryToEarn", "tryToEarn")
                                    }
                                    analytics.logEvent("selectedAd_reward", ar)

                                    mRewardedAd?.show(
                                        this@ThemeDetailInfoActivity,
                                        OnUserEarnedRewardListener { rewardItem ->
                                            earned.state = true
                                            val nv = Bundle().apply {
                                                putString("earned", "earnedReward")
                                            }
                                            analytics.logEvent("earnedReward", nv)
                                        })

                                    // The callback acts when the full-screen ad closes. Closing
                                    // before the reward is granted takes the else branch.
                                    mRewardedAd!!.fullScreenContentCallback =
                                        object : FullScreenContentCallback() {
                                            override fun onAdDismissedFullScreenContent() {
                                                if (earned.state) {
                                                    // Only after an earned reward is the suggestion
                                                    // sheet closed and the theme applied.
                                                    dialog.dismiss()
                                                    var adWatch: SharedPreferences =
                                                        this@ThemeDetailInfoActivity.getSharedPreferences(
                                                            "adWatch",
                                                            MODE_PRIVATE
                                                        )

                                                    // The key is derived again with the same mapping as
                                                    // in onCreate, so the timestamp lands under the
                                                    // "<name>_time" entry that the next launch reads.
                                                    val now = LocalDateTime.now()
                                                    var key = ""

                                                    if (viewModel.type.value == "sticker") {
                                                        key = when (viewModel.title.value) {
                                                            getString(R.string.theme_demian) -> "Demian"
                                                            getString(R.string.theme_plant) -> "Plant"
                                                            getString(R.string.theme_youNailedIt) -> "You nailed it."
                                                            getString(R.string.theme_duckbae) -> "Duckbae"
                                                            getString(R.string.theme_zombie) -> "Zombie"
                                                            getString(R.string.theme_moon) -> "Moon"
                                                            getString(R.string.theme_pieceOfCake) -> "A piece of Cake"
                                                            getString(R.string.theme_superNova) -> "Super Nova"
                                                            getString(R.string.theme_evolution) -> "Evolution"
                                                            getString(R.string.theme_timeMagician) -> "Time Magician"
                                                            getString(R.string.theme_willBeFine) -> "Will be fine"
                                                            getString(R.string.theme_ponpon) -> "Ponpon"
                                                            else -> "Demian"
                                                        }
                                                    } else {
                                                        key = when (viewModel.title.value) {
                                                            getString(R.string.theme_colorful) -> "Color-full"
                                                            getString(R.string.theme_parasite) -> "Parasite"
                                                            getString(R.string.theme_laLaLands) -> "LaLa Lands"
                                                            getString(R.string.theme_aboutTime) -> "About Time"
                                                            getString(R.string.theme_TheDevilWearsPrad) -> "The Devil Wears Prad@"
                                                            getString(R.string.theme_bladeRunnerMidnight) -> "Blade Runner Midnight"
                                                            getString(R.string.theme_colorsOfSquidGame) -> "Colors of Squid Game"
                                                            getString(R.string.theme_amadeus) -> "Amadeus"
                                                            getString(R.string.theme_insideOutColors) -> "Inside Out Colors"
                                                            getString(R.string.theme_coffeePrince) -> "Coffee Prince"

                                                            else -> "Color-full"
                                                        }
                                                    }

                                                    // Setting isWatched lets a second tap on this screen
                                                    // apply without another ad, even before the
                                                    // preference write reaches disk.
                                                    viewModel.isWatched.value = true
                                                    // The core-ktx edit block commits with apply() by
                                                    // default, which writes to disk asynchronously.
                                                    adWatch.edit {
                                                        putString(
                                                            "${key}_time",
                                                            now.toString()
                                                        )
                                                    }
                                                    val reward = Bundle().apply {
                                                        putString("reward", "reward")
                                                    }
                                                    analytics.logEvent("completeReward", reward)

                                                    // null is passed because the sheet was already
                                                    // dismissed above.
                                                    applyTheme(null)
                                                    // The used ad is cleared and no reload happens in
                                                    // this class, so later taps find the confirm button
                                                    // hidden.
                                                    mRewardedAd = null
                                                } else {
                                                    // On an abandoned ad the theme is not applied and
                                                    // isWatched is left unchanged; the user sees a toast
                                                    // and the sheet closes.
                                                    var bundle = Bundle().apply {
                                                        putString("rewarddismiss", "dismiss")
                                                    }
                                                    analytics.logEvent("rewarddismiss", bundle)
                                                    mRewardedAd = null
                                                    showToast(
                                                        this@ThemeDetailInfoActivity,
                                                        getString(R.string.watch_ad_dismiss)
                                                    )
                                                    dialog.dismiss()
                                                }
                                            }

                                        }
                                }

                                var suggestAd = Bundle().apply {
                                    putString("suggestAd", "suggestAd")
                                }
                                // "suggestAd" is logged each time the sheet is built, just before
                                // it is shown.
                                analytics.logEvent("suggestAd", suggestAd)

                                dialog.show()
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }
        }

        binding.zaldeLixDetailInfoBackBtn.onClick {
            // A free user with a loaded rewarded ad is offered one more ad before leaving. A paid
            // user, or one with no ad loaded, leaves immediately.
            if(mRewardedAd != null && !viewModel.isPaid.value!!) {
                thread(start = true) {
                    var dialog : BottomSheetHolder
                    val dialogView = layoutInflater.inflate(R.layout.layout_one_more_ad_suggestion, null)
                    var confirmBtn : AppCompatButton? = dialogView.findViewById(R.id.confirmBtn)
                    var cancelBtn : AppCompatButton? = dialogView.findViewById(R.id.cancelBtn)

                    runOnUiThread {
                        try {
                            dialog = BottomSheetHolder(this@ThemeDetailInfoActivity, R.style.MilestoneBottomSheetTheme_Transparent)
                            dialog.setContentView(dialogView)

                            // Earning the reward here only closes the sheet and finishes the
                            // activity. It neither records a watch time nor applies a theme.
                            confirmBtn!!.onClick {
                                var earned = Rewarded()
                                mRewardedAd?.show(this@ThemeDetailInfoActivity, OnUserEarnedRewardListener { rewardItem ->
                                    earned.state = true
                                })

                                mRewardedAd!!.fullScreenContentCallback = object: FullScreenContentCallback(){
                                    override fun onAdDismissedFullScreenContent() {
                                        if(earned.state) {
                                            dialog.dismiss()
                                            finish()
                                        }
                                        else {
                                            // An abandoned ad clears mRewardedAd and closes the
                                            // sheet, but the activity stays open. A second back
                                            // tap then finishes directly because the ad is null.
                                            var bundle = Bundle().apply {
                                                putString("OneMoreAd", "OneMoreAd")
                                            }
                                            analytics.logEvent("rewarddismiss", bundle)
                                            mRewardedAd = null
                                            showToast(this@ThemeDetailInfoActivity, getString(R.string.watch_ad_dismiss))
                                            dialog.dismiss()
                                        }
                                    }
                                }
                            }

                            // Cancel leaves the screen without showing the ad.
                            cancelBtn!!.onClick {
                                dialog.dismiss()
                                finish()
                            }

                            dialog.show()
                        }
                        catch (e: Exception) {

                        }
                    }
                }
            }
            else {
                finish()
            }
        }
    }

    /**
     * Takes an optional sheet to dismiss first. It maps the title to its fixed name, stores it
     * locally and in Firestore, marks the theme applied, and shows a restart sheet whose dismissal
     * relaunches the app through restartApp3.
     */
    fun applyTheme(dialog : BottomSheetHolder?) {
        val editor = sharedPreferences.edit()
        dialog?.dismiss()

        var value: String = ""
        // The same title-to-name mapping as in onCreate. Any type other than "sticker", null
        // included, uses the color table and defaults to "Color-full".
        if(viewModel.type.value == "sticker") {
            value = when(viewModel.title.value) {
                getString(R.string.theme_demian) -> "Demian"
                getString(R.string.theme_plant) -> "Plant"
                getString(R.string.theme_youNailedIt) -> "You nailed it."
                getString(R.string.theme_duckbae) -> "Duckbae"
                getString(R.string.theme_zombie) -> "Zombie"
                getString(R.string.theme_moon) -> "Moon"
                getString(R.string.theme_pieceOfCake) -> "A piece of Cake"
                getString(R.string.theme_superNova) -> "Super Nova"
                getString(R.string.theme_evolution) -> "Evolution"
                getString(R.string.theme_timeMagician) -> "Time Magician"
                getString(R.string.theme_willBeFine) -> "Will be fine"
                getString(R.string.theme_ponpon) -> "Ponpon"
                else -> "Demian"
            }
        }
        else {
            value = when(viewModel.title.value) {
                getString(R.string.theme_colorful) -> "Color-full"
                getString(R.string.theme_parasite) -> "Parasite"
                getString(R.string.theme_laLaLands) -> "LaLa Lands"
                getString(R.string.theme_aboutTime) -> "About Time"
                getString(R.string.theme_TheDevilWearsPrad) -> "The Devil Wears Prad@"
                getString(R.string.theme_bladeRunnerMidnight) -> "Blade Runner Midnight"
                getString(R.string.theme_colorsOfSquidGame) -> "Colors of Squid Game"
                getString(R.string.theme_amadeus) -> "Amadeus"
                getString(R.string.theme_insideOutColors) -> "Inside Out Colors"
                getString(R.string.theme_coffeePrince) -> "Coffee Prince"

                else -> "Color-full"
            }
        }

        // "color" writes color_theme; "sticker" and every other type write sticker_theme. For
        // example, a null type stores "Color-full" under sticker_theme.
        when(viewModel.type.value) {
            "color" -> {
                editor.putString("color_theme", value)
            }
            "sticker" -> {
                editor.putString("sticker_theme", value)
            }
            else -> {
                editor.putString("sticker_theme", value)
            }
        }

        // The dotted field path updates the single nested field, for example "theme.color", in the
        // User document named by the signed-in uid. The returned Task is not observed, so a failed
        // write does not stop the local apply.
        firestore.collection("User")
            .document(auth.currentUser?.uid.toString())
            .update("theme." + viewModel.type.value, value)

        // apply() updates the in-memory preferences at once, so the values are visible when the
        // app relaunches in the same process, even before the disk write finishes.
        editor.apply()
        viewModel.applied.value = true

        // The local binding shadows the activity's binding field, which is why the dismiss
        // listener below reaches the field through this@ThemeDetailInfoActivity.
        val view = layoutInflater.inflate(R.layout.layout_need_theme_restart, null, false)
        var binding = LayoutNeedThemeRestartBinding.bind(view)

        val restartDialog = BottomSheetHolder(
            this@ThemeDetailInfoActivity,
            R.style.MilestoneBottomSheetTheme_Transparent
        ).apply {
            setContentView(binding.root)
            setOnDismissListener {
                this@ThemeDetailInfoActivity.binding.progressBar.visibility = View.GONE
            }
            setOnDismissListener {
                restartApp3()
            }

            // The restart button only dismisses the sheet. The relaunch comes from the dismiss
            // listener, so any other dismissal also restarts the app.
            binding.zaldeLixAppRestartBtn.onClick {
                dismiss()
            }
        }

        restartDialog.show()
    }

    /**
     * Gets the app's launcher intent and starts it. FLAG_ACTIVITY_NEW_TASK together with
     * FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so the relaunched root activity reads the
     * newly saved theme.
     */
    fun restartApp3() {
        val intent = packageManager
            .getLaunchIntentForPackage(packageName)

        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        finish()
        startActivity(intent)
    }

    companion object {
        /**
         * The value that ANDROID_ID reads as when the key is missing. The apply button compares
         * against it to pick the direct-apply path.
         */
        const val DEFAULT_VALUE = 0

        /**
         * The gift button was tapped while no rewarded ad had loaded: the user is told to try
         * again later.
         */
        fun onAdUnavailable(activity: ThemeDetailInfoActivity) {
            android.widget.Toast.makeText(activity, R.string.watch_ad_not_ready, android.widget.Toast.LENGTH_SHORT).show()
        }

        /**
         * Each call creates a new MaxInterstitialAd, replacing the previous one in the activity's
         * field, attaches the shared listener and starts loading. It is called again on load
         * failure and after an ad is hidden.
         */
        fun loadInterstitialAd(activity: ThemeDetailInfoActivity) {
            activity.interstitialAd = MaxInterstitialAd(
                "YOUR_MAX_AD_UNIT_ID",
                activity
            )
            activity.interstitialAd.setListener(activity.interstitialListener)
            activity.interstitialAd.loadAd()
        }
    }


    /**
     * Assigned only by loadInterstitialAd. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd: MaxInterstitialAd
    /**
     * The retry delay in seconds used by onAdLoadFailed. It grows by one on each failure.
     */
    var timeoutSeconds : Double = 0.0

    //interstitial ad listener
    private val interstitialListener = object : MaxAdRevenueListener,
        MaxAdRequestListener, MaxAdListener {

        // The counter is incremented before scheduling, so successive failures wait 1, 2, 3
        // seconds and so on. Nothing in this class resets it, including onAdLoaded, so the delay
        // keeps growing across the activity's lifetime.
        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            // Retry loading with a growing delay
            timeoutSeconds++

            Handler(Looper.getMainLooper()).postDelayed({
                loadInterstitialAd(this@ThemeDetailInfoActivity)
            }, TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong()))
        }

        // The remaining callbacks are required by the three implemented interfaces and take no
        // action.
        override fun onAdRequestStarted(p0: String) {

        }

        override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {

        }

        override fun onAdDisplayed(p0: MaxAd) {

        }

        // A hidden interstitial is replaced straight away by loading a new one, so an ad is ready
        // for the next display.
        override fun onAdHidden(p0: MaxAd) {
            loadInterstitialAd(this@ThemeDetailInfoActivity)
        }

        override fun onAdClicked(ad: MaxAd) {

        }

        override fun onAdLoaded(ad: MaxAd) {

        }

        override fun onAdRevenuePaid(p0: MaxAd) {

        }

    }

}

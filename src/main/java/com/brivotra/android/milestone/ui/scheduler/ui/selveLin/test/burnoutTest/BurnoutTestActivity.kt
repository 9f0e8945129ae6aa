/*
 * Runs a paged burnout questionnaire in which the pager shows one question at a time and ignores
 * swipes, and five option views each get their own BurnoutOptionClickListener. onOptionSelected
 * highlights the chosen option, records the answer for the current page, feeds the score into
 * totalScore and launches BurnoutAdvanceCoroutine on the lifecycle scope. saveResultAndNavigate
 * maps the total to a band, writes the score to Firestore under the signed-in user, and opens the
 * result screen only after that write succeeds. onCreate also requests a Google interstitial and
 * reads a paid flag from shared preferences.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.BurnoutTestBinding
import app.burnout.BurnoutAdvanceCoroutine
import app.burnout.BurnoutOptionClickListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.a_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import app.procrastination.handlers.BurnoutTestViewModel
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.launch
import app.messages.ViewUtils
import app.purchase.StepCounterActivity
import app.pelderix.PeldeRixAdapter
import app.brirevio.ActionDispatcher
import app.zaldelix.InterstitialLoadCallback
import app.zaldelix.MaxAdEventListener

class BurnoutTestActivity : StepCounterActivity() {

    lateinit var binding: BurnoutTestBinding
    lateinit var viewModel: BurnoutTestViewModel

    lateinit var analytics: FirebaseAnalytics

    var score = 0.0

    var googleInterstitialAd: InterstitialAd? = null

    lateinit var interstitialAd: MaxInterstitialAd

    companion object {
        @JvmStatic
        fun loadMaxInterstitial(activity: BurnoutTestActivity) {
            // The ad is created, given adListener, then loaded, so the listener is already in
            // place for the callbacks that the load produces.
            activity.interstitialAd = MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", activity)

            activity.interstitialAd.setListener(activity.adListener)

            activity.interstitialAd.loadAd()
        }


        @JvmStatic
        fun onOptionSelected(activity: BurnoutTestActivity, score: Int, clickedView: TextView) {
            // Every option is reset to the deselected background first, so after the click exactly
            // one option shows as selected.
            activity.resetOptionBackgrounds()

            clickedView.setBackgroundResource(R.drawable.linear_pager_text_changer)

            activity.viewModel.totalScore.i(activity.viewModel.totalScore.d()!!.toInt() + score)

            // Stores the chosen answer for the current question page
            activity.viewModel.answers.put(
                activity.binding.burnoutTestViewPager.currentItem, when (clickedView.id) {
                    // Stored values follow this table: points_3 stores 3, points_1 stores 2,
                    // points_5 stores 5 and points_2 stores 4, and any other view stores 1.
                    R.id.points_3_option_layout -> 3
                    R.id.points_1_option_layout -> 2
                    R.id.points_5_option_layout -> 5
                    R.id.points_2_option_layout -> 4
                    else -> 1
                }
            )

            val coroutineScope = activity.lifecycleScope

            val time = BurnoutAdvanceCoroutine(activity, clickedView)

            // advance runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before it finishes.
            coroutineScope.launch { time.advance() }
        }

        @JvmStatic
        fun saveResultAndNavigate(activity: BurnoutTestActivity) {
            val intent = Intent(activity, BurnoutTestResultActivity::class.java)

            val totalScore = activity.viewModel.totalScore.d()
            // Bands are inclusive; for example, a total of 40 falls in 33..49 and sends burnout
            // "3", while a total outside 15..75 adds no burnout extra at all.
            if (totalScore in 15..18) intent.putExtra("burnout", "1")
            else if (totalScore in 19..32) intent.putExtra("burnout", "2")
            else if (totalScore in 33..49) intent.putExtra("burnout", "3")
            else if (totalScore in 50..59) intent.putExtra("burnout", "4")
            else if (totalScore in 60..75) intent.putExtra("burnout", "5")

            intent.putExtra("name", activity.viewModel.name.d())


            // Writes one document per local calendar day under User/uid/burnout_test_list, so a
            // second save on the same day replaces the earlier score through set. The result
            // screen opens and this activity finishes only in the success listener, so a failed
            // write leaves the user on this screen.
            activity.fireStore.collection("User")
                .document(activity.auth.currentUser?.uid.toString())
                .collection("burnout_test_list")
                .document(LocalDate.now(Clock.systemDefaultZone()).toString())
                .set(
                    mapOf(
                        "date" to Timestamp.now(),
                        "score" to activity.viewModel.totalScore.d()
                    )
                )
                .addOnSuccessListener {
                    activity.startActivity(intent)
                    activity.finish()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_burnout_test
        )
        viewModel =
            ViewModelProvider(this)[BurnoutTestViewModel::class.java]
        binding.viewModel = viewModel

        binding.lifecycleOwner = this
        // auth and fireStore are assigned here and read by saveResultAndNavigate, so that method
        // must not run before onCreate.
        auth = FirebaseAuth.getInstance()
        fireStore = FirebaseFirestore.getInstance()

        analytics = FirebaseAnalytics.getInstance(this)

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this,
            getString(R.string.intersitial_ads_key),
            adRequest,
            InterstitialLoadCallback(this, 1))

        val bundle = Bundle()
        // With no signed-in user, uid and email are logged as the text null rather than being left
        // out.
        bundle.putString("uid", auth.currentUser?.uid.toString())
        bundle.putString("email", auth.currentUser?.email.toString())
        analytics.logEvent("btest_page_access", bundle)

        val sharedPreferences = this@BurnoutTestActivity.getSharedPreferences("isPaidStatus", MODE_PRIVATE)
        // isExpired defaults to true, so a device that never stored the flag is treated as unpaid.
        viewModel.isPaid.i(!sharedPreferences.getBoolean("isExpired", true))

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The name extra from the launching intent is held in the view model and later passed on
        // to the result screen by saveResultAndNavigate.
        viewModel.name.i(intent.getStringExtra("name"))

        ViewUtils.setOnClickAction(binding.burnoutTestBackBtn, BurnoutOptionClickListener(this, 0))

        binding.burnoutTestNextBtn.setOnClickListener(a_2(this, 17))

        binding.burnoutTestViewPager.apply {
            adapter = PeldeRixAdapter(this@BurnoutTestActivity)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Because user input is disabled, pages change only when code sets the current item.
            isUserInputEnabled = false
        }

        viewModel.page.i(1)

        ViewUtils.setOnClickAction(binding.burnoutNotAtAllText, BurnoutOptionClickListener(this, 1))

        ViewUtils.setOnClickAction(binding.burnoutRarelyText, BurnoutOptionClickListener(this, 2))

        ViewUtils.setOnClickAction(binding.burnoutSometimesText, BurnoutOptionClickListener(this, 3))

        ViewUtils.setOnClickAction(binding.burnoutOftenText, BurnoutOptionClickListener(this, 4))

        ViewUtils.setOnClickAction(binding.burnoutVeryOftenText, BurnoutOptionClickListener(this, 5))
    }

    val adListener = MaxAdEventListener(this, 1)

    val backPressedCallback = ActionDispatcher(this, 7)

    /**
     * Runs before a new choice is highlighted and covers all five option views, so any option
     * added to the layout has to be listed here too.
     */
    fun resetOptionBackgrounds() {
        binding.burnoutNotAtAllText.setBackgroundResource(R.drawable.linear_pager_text_changer_deselect)
        binding.burnoutRarelyText.setBackgroundResource(R.drawable.linear_pager_text_changer_deselect)
        binding.burnoutSometimesText.setBackgroundResource(R.drawable.linear_pager_text_changer_deselect)
        binding.burnoutOftenText.setBackgroundResource(R.drawable.linear_pager_text_changer_deselect)
        binding.burnoutVeryOftenText.setBackgroundResource(R.drawable.linear_pager_text_changer_deselect)
    }
}

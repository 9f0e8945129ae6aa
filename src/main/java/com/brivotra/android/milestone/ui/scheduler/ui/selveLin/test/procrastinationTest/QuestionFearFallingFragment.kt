/*
 * Shows one question of the procrastination test and binds each of its two answer texts to its own
 * click handler, with answers shared through an activity-scoped BurnoutTestViewModel. When the
 * view is created, the fragment builds the Intent for CrastinationTestResultActivity and starts a
 * Google interstitial load. A separate AppLovin MAX interstitial is created only when
 * loadInterstitialAd is called. launchTestResult copies the view model's result type and name into
 * that Intent, so onAttach and onViewCreated must have run first.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.procrastination.handlers.BurnoutTestViewModel
import app.procrastination.handlers.ChickenClickHandler
import app.procrastination.handlers.FlamingoClickHandler
import app.zaldelix.InterstitialLoadCallback
import app.zaldelix.MaxAdEventListener
import app.messages.ViewUtils
import app.ui.binding.DualTextBinding
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.brivotra.android.milestone.R

class QuestionFearFallingFragment : Fragment() {

    lateinit var binding: DualTextBinding
    /**
     * The view model is scoped to the host activity, so every question fragment in it reads and
     * writes the same BurnoutTestViewModel instance.
     */
    val viewModel by activityViewModels<BurnoutTestViewModel>()
    lateinit var mContext: Context
    lateinit var testResultActivityIntent: Intent
    var googleInterstitialAd: InterstitialAd? = null
    lateinit var interstitialAd: MaxInterstitialAd
    var pendingDelay: Double = 0.0

    companion object {
        @JvmStatic
        fun loadInterstitialAd(fragment: QuestionFearFallingFragment) {
            fragment.interstitialAd = MaxInterstitialAd(
                "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",
                fragment.requireActivity()
            )
            fragment.interstitialAd.setListener(fragment.adListener)

            // Load the first ad.
            fragment.interstitialAd.loadAd()
        }

        @JvmStatic
        fun launchTestResult(fragment: QuestionFearFallingFragment) {
            // Needs onViewCreated to have set testResultActivityIntent; calling it earlier throws
            // UninitializedPropertyAccessException. finish() only schedules the host to close, so
            // startActivity still works afterwards, and the question screens are not left behind
            // the result screen.
            fragment.testResultActivityIntent.putExtra(
                "type",
                fragment.viewModel.resultType.value
            )

            fragment.testResultActivityIntent.putExtra(
                "name",
                fragment.viewModel.resultName.value
            )
            fragment.requireActivity().finish()
            fragment.startActivity(fragment.testResultActivityIntent)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_fear_falling, container, false)
        // Make sure the shared test view model exists before the view is bound.
        viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        testResultActivityIntent = Intent(mContext, CrastinationTestResultActivity::class.java)

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            mContext,
            getString(R.string.full_screen_ads_id),
            adRequest,
            InterstitialLoadCallback(this, 2)
        )

        ViewUtils.bindClick(binding.crastinationQ11firstText, FlamingoClickHandler(this))
        ViewUtils.bindClick(binding.crastinationQ11SecondText, ChickenClickHandler(this))

    }

    /**
     * Built when the fragment is constructed, before onAttach, because property initializers run
     * then; loadInterstitialAd relies on it already existing. The 2 matches the value given to
     * InterstitialLoadCallback in onViewCreated.
     */
    val adListener = MaxAdEventListener(this, 2)
}

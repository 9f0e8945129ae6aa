/*
 * Shows the satisfaction question and passes each answer on: the first starts
 * SatisfiedNavigateCoroutine in lifecycleScope, and the second goes to SaveTestResultClick. Like
 * the other question fragments, it keeps the Context from onAttach and builds the result Intent
 * and a Google interstitial load in onViewCreated. Static helpers create an AppLovin MAX
 * interstitial or open CrastinationTestResultActivity with the shared view model's result type and
 * name.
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
import androidx.lifecycle.lifecycleScope
import app.procrastination.handlers.BurnoutTestViewModel
import app.procrastination.handlers.SatisfiedNavigateCoroutine
import app.procrastination.handlers.SaveTestResultClick
import app.zaldelix.InterstitialLoadCallback
import app.zaldelix.MaxAdEventListener
import app.messages.ViewUtils
import app.ui.binding.CounterBinding
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.brivotra.android.milestone.R
import kotlinx.coroutines.launch

/**
 * A question screen whose first answer goes on to the quality question. Answers live in the
 * activity-scoped view model shared with the other questions.
 */
class QuestionSatisfiedFragment : Fragment() {

    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: CounterBinding
    val viewModel by activityViewModels<BurnoutTestViewModel>()
    lateinit var mContext: Context
    lateinit var testResultActivityIntent: Intent
    var googleInterstitialAd: InterstitialAd? = null
    lateinit var interstitialAd: MaxInterstitialAd
    var pendingDelay: Double = 0.0

    companion object {
        @JvmStatic
        fun loadInterstitialAd(fragment: QuestionSatisfiedFragment) {
            // Needs the fragment to be attached, since requireActivity throws otherwise; the ad is
            // bound to the activity, not to mContext.
            fragment.interstitialAd = MaxInterstitialAd(
                "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",
                fragment.requireActivity()
            )
            fragment.interstitialAd.setListener(fragment.adListener)

            // Load the first ad.
            fragment.interstitialAd.loadAd()
        }

        @JvmStatic
        fun launchTestResult(fragment: QuestionSatisfiedFragment) {
            // Extras are read from the view model at call time, so the result screen gets whatever
            // type and name the latest answers left there. The host is finished before the result
            // activity starts; the launch still goes through because the fragment stays attached
            // until the finish takes effect.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_satisfied, container, false)
        // Make sure the shared test view model exists before the view is bound.
        viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt each time a view is created, so a fragment returning from the back stack gets a
        // fresh Intent without earlier extras.
        testResultActivityIntent = Intent(mContext, CrastinationTestResultActivity::class.java)

        val adRequest = AdRequest.Builder().build()

        // This is a Google Mobile Ads load with the unit id from resources. Results go to
        // InterstitialLoadCallback with this fragment and the value 4, which is the same value
        // adListener uses.
        InterstitialAd.load(
            mContext,
            getString(R.string.full_screen_ads_id),
            adRequest,
            InterstitialLoadCallback(this, 4)
        )

        // The first answer goes on to the quality question. The second is handled by
        // SaveTestResultClick, which ends the test.
        ViewUtils.bindClick(binding.crastinationQ10firstText) {
            lifecycleScope.launch { SatisfiedNavigateCoroutine(it, this@QuestionSatisfiedFragment).run() }
        }
        ViewUtils.bindClick(binding.crastinationQ10SecondText, SaveTestResultClick(this))

    }

    val adListener = MaxAdEventListener(this, 4)
}

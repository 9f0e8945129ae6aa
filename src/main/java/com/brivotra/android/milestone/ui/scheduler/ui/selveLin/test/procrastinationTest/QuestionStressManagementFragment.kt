/*
 * Shows the stress-management question, where each of the two answers goes to its own handler,
 * SaveDuckResultClick or SaveFlamingoResultClick. The fragment shares BurnoutTestViewModel with
 * the other questions through the activity. It prepares the result Intent and a Google
 * interstitial when its view is created, and offers static helpers for an AppLovin MAX
 * interstitial and for opening the result screen.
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
import app.procrastination.handlers.SaveDuckResultClick
import app.procrastination.handlers.SaveFlamingoResultClick
import app.zaldelix.InterstitialLoadCallback
import app.zaldelix.MaxAdEventListener
import app.messages.ViewUtils
import app.ui.binding.OnboardingTextBinding
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.brivotra.android.milestone.R

class QuestionStressManagementFragment : Fragment() {

    lateinit var binding: OnboardingTextBinding
    val viewModel by activityViewModels<BurnoutTestViewModel>()
    lateinit var mContext: Context
    lateinit var testResultActivityIntent: Intent
    var googleInterstitialAd: InterstitialAd? = null
    lateinit var interstitialAd: MaxInterstitialAd
    var pendingDelay: Double = 0.0

    companion object {
        @JvmStatic
        fun loadInterstitialAd(fragment: QuestionStressManagementFragment) {
            // A new ad object is made on every call; any one held before is replaced, not reused.
            fragment.interstitialAd = MaxInterstitialAd(
                "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",
                fragment.requireActivity()
            )
            fragment.interstitialAd.setListener(fragment.adListener)

            // Load the first ad.
            fragment.interstitialAd.loadAd()
        }

        @JvmStatic
        fun launchTestResult(fragment: QuestionStressManagementFragment) {
            // Both extras come from the shared view model, so answers given on earlier question
            // screens shape what the result screen receives. Finishing the host first means Back
            // from the result screen does not return to the questions.
            fragment.testResultActivityIntent.putExtra(
                "type", fragment.viewModel.resultType.value
            )

            fragment.testResultActivityIntent.putExtra(
                "name", fragment.viewModel.resultName.value
            )
            fragment.requireActivity().finish()
            fragment.startActivity(fragment.testResultActivityIntent)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, which passes this Context to the Intent and to
        // InterstitialAd.load.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_stress_management, container, false)
        // Make sure the shared test view model exists before the view is bound.
        viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        testResultActivityIntent = Intent(mContext, CrastinationTestResultActivity::class.java)

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(mContext,
            getString(R.string.full_screen_ads_id),
            adRequest,
            InterstitialLoadCallback(this, 5)
        )

        ViewUtils.bindClick(binding.crastinationQ9firstText, SaveDuckResultClick(this))
        ViewUtils.bindClick(binding.crastinationQ9SecondText, SaveFlamingoResultClick(this))

    }

    /**
     * Initialized when the fragment is constructed, since property initializers run in declaration
     * order in the constructor; 5 is the same value passed to InterstitialLoadCallback.
     */
    val adListener = MaxAdEventListener(this, 5)
}

/*
 * Presents another question of the same test: the first answer goes to EagleClickHandler, and the
 * second starts QualityNavigateCoroutine in the fragment's lifecycleScope. Setup follows the other
 * question fragments. The context comes from onAttach, and the result Intent and a Google
 * interstitial load are prepared in onViewCreated. The shared BurnoutTestViewModel supplies the
 * type and name that launchTestResult sends on.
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
import app.procrastination.handlers.EagleClickHandler
import app.procrastination.handlers.QualityNavigateCoroutine
import app.zaldelix.InterstitialLoadCallback
import app.zaldelix.MaxAdEventListener
import app.messages.ViewUtils
import app.ui.binding.SimpleTextBinding
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.brivotra.android.milestone.R
import kotlinx.coroutines.launch

class QuestionQualityFragment : Fragment() {

    lateinit var binding: SimpleTextBinding
    val viewModel by activityViewModels<BurnoutTestViewModel>()
    lateinit var mContext: Context
    lateinit var testResultActivityIntent: Intent
    /**
     * Starts null, so any code reading it must allow for no ad being stored.
     */
    var googleInterstitialAd: InterstitialAd? = null
    lateinit var interstitialAd: MaxInterstitialAd
    var pendingDelay: Double = 0.0

    companion object {
        @JvmStatic
        fun loadInterstitialAd(fragment: QuestionQualityFragment) {
            // Each call makes a new MaxInterstitialAd and drops the old reference. The listener is
            // set before loadAd so that the load result reaches adListener.
            fragment.interstitialAd = MaxInterstitialAd(
                "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",
                fragment.requireActivity()
            )
            fragment.interstitialAd.setListener(fragment.adListener)

            // Load the first ad.
            fragment.interstitialAd.loadAd()
        }

        @JvmStatic
        fun launchTestResult(fragment: QuestionQualityFragment) {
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
        // Kept for onViewCreated, which needs a Context for the Intent and the ad load; onAttach
        // runs before any of the view callbacks.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_quality, container, false)
        // Make sure the shared test view model exists before the view is bound.
        viewModel
        // Ties data-binding updates to the view's lifecycle rather than the fragment's, so a
        // destroyed view stops observing even while the fragment sits on the back stack.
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
            InterstitialLoadCallback(this, 3)
        )

        ViewUtils.bindClick(binding.crastinationQ6firstText, EagleClickHandler(this))
        // The second answer goes on to the fear-of-falling question.
        ViewUtils.bindClick(binding.crastinationQ6SecondText) {
            // launch ties the coroutine to the fragment's lifecycle, so it is cancelled if the
            // fragment is destroyed before run finishes; the coroutine receives the clicked view
            // and this fragment.
            lifecycleScope.launch { QualityNavigateCoroutine(it, this@QuestionQualityFragment).run() }
        }

    }

    val adListener = MaxAdEventListener(this, 3)
}

package com.brivotra.android.milestone.ui.onboarding.preset

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.dispatch2.DispatchLambda
import app.listeners.ItemViewModel
import app.ui.binding.ReportSummaryBinding
import com.brivotra.android.milestone.R
import health.sleep.runPresetTextAnimation
import kotlinx.coroutines.launch

/**
 * Onboarding presets page (onboarding_others): its texts fade in one after another, then the
 * closing animation and the button, which marks the daily time as set and opens the chatbot tab.
 */
class OnboardingPresetFragment : Fragment() {

    lateinit var binding: ReportSummaryBinding
    val onboardingViewModel: ItemViewModel by activityViewModels()
    lateinit var mContext: Context

    companion object {
        /** Shows the view by fading it in. */
        @JvmStatic
        fun fadeInView(fragment: OnboardingPresetFragment, view: View) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(fragment.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                .start()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_preset, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = onboardingViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val texts = listOf(binding.titleText, binding.subtitleText, binding.valueText, binding.hintText)
        // The texts, the closing animation and the button start hidden and fade in in order.
        texts.forEach { it.visibility = View.INVISIBLE }
        binding.animationView.visibility = View.INVISIBLE
        binding.actionButton.visibility = View.INVISIBLE

        val preferences = mContext.getSharedPreferences("brireVio", Context.MODE_PRIVATE)
        val next = DispatchLambda(12, this, preferences)
        binding.actionButton.setOnClickListener { next.invoke(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            runPresetTextAnimation(texts, this@OnboardingPresetFragment)
        }
    }
}

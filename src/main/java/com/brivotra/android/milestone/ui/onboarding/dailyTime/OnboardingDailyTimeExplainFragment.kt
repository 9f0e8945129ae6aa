/*
 * Shows an onboarding explanation screen and then moves on to the sleep-time step. The layout is
 * bound to the activity-scoped ItemViewModel, so it uses the same instance as the other onboarding
 * fragments. The label and the action button do the same thing: each posts a fragment result under
 * "requestKey" and then navigates, passing that same bundle as arguments.
 */
package com.brivotra.android.milestone.ui.onboarding.dailyTime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.listeners.ItemViewModel
import app.messages.setOnClickAction
import app.ui.binding.PanelBindingBase
import com.brivotra.android.milestone.R

class OnboardingDailyTimeExplainFragment : Fragment() {
    val viewModel by activityViewModels<ItemViewModel>()
    lateinit var binding: PanelBindingBase
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<PanelBindingBase>(inflater, R.layout.fragment_onboarding_daily_time_explain, container, false).apply{
            viewModel = this@OnboardingDailyTimeExplainFragment.viewModel
        }

        // Binding to the view's lifecycle rather than the fragment's stops LiveData updates once
        // the view is destroyed, even while the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both click handlers share this one bundle, which is created once per view and never
        // filled.
        val event = Bundle()
        binding.apply{
            label.setOnClickAction{
                setFragmentResult("requestKey", event)
                findNavController().navigate(R.id.fragment_onboarding_set_sleep_time, event)
            }
            actionButton.setOnClickAction{
                setFragmentResult("requestKey", event)
                findNavController().navigate(R.id.fragment_onboarding_set_sleep_time, event)
            }
        }
    }
}

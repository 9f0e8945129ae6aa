/*
 * Shows the fragment_onboarding_complete_name layout, bound to the activity-scoped ItemViewModel,
 * and hands its button tap to DispatchLambda with code 22.
 */
package com.brivotra.android.milestone.ui.onboarding.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.callbacks2.DispatchLambda
import app.listeners.ItemViewModel
import app.ui.binding.ButtonTextBinding
import com.brivotra.android.milestone.R

/**
 * Onboarding page after the name entry: greets the user by the name just saved; its button goes
 * on to the worries page.
 */
class OnboardingCompleteNameFragment : Fragment() {

    lateinit var binding: ButtonTextBinding
    /**
     * Scoped to the host activity, so the name that the enter-name page stored in it is here.
     */
    val viewModel: ItemViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_complete_name, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new handler is built on each tap.
        binding.button.setOnClickListener { DispatchLambda(this, 22).invoke(it) }
    }
}

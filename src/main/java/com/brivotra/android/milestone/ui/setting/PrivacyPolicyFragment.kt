package com.brivotra.android.milestone.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.brirevio.ActionDispatcher
import app.callbacks2.DispatchLambda
import app.ui.binding.ImageButtonBindingBase
import com.brivotra.android.milestone.R

/**
 * Privacy policy page of the settings: the policy text (its links are the layout's) and a back
 * button that pops the page.
 */
class PrivacyPolicyFragment : Fragment() {

    lateinit var binding: ImageButtonBindingBase

    val onBackPressedCallback = ActionDispatcher(this, 3)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // The back button pops this page.
        binding.button.setOnClickListener { DispatchLambda(this, 10).invoke(it) }
    }
}

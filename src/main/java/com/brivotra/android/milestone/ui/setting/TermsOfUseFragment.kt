/*
 * Shows the terms of use screen from ImageButtonBinding and routes both system back presses and
 * the close button to dispatchers bound to this fragment.
 */
package com.brivotra.android.milestone.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ImageButtonBinding
import app.callbacks2.DispatchLambda
import app.messages.ViewUtils
import app.brirevio.ActionDispatcher

class TermsOfUseFragment : Fragment() {
    lateinit var binding: ImageButtonBinding
    val onBackPressedCallback =
        ActionDispatcher(this, 5)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageButtonBinding.inflate(inflater)

        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering against viewLifecycleOwner drops the callback when the view is destroyed, so
        // returning to this fragment does not add a duplicate.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        binding.run {
            ViewUtils.setSafeClickListener(closeButton, DispatchLambda(this@TermsOfUseFragment, 13))
        }
    }
}

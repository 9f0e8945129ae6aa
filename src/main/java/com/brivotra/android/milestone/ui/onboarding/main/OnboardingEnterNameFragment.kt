package com.brivotra.android.milestone.ui.onboarding.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.listeners.ItemViewModel
import app.onboarding.OnboardingNameButtonClick
import app.ui.binding.InputFieldBaseBinding
import app.watcher.TextChangeWatcher
import com.brivotra.android.milestone.R

/**
 * Onboarding name entry: the name (kept in the shared view model as it is typed) is saved to
 * `User/{uid}.name`, then the next page follows.
 */
class OnboardingEnterNameFragment : Fragment() {

    lateinit var binding: InputFieldBaseBinding
    val viewModel: ItemViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_enter_name, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fieldClick = OnboardingNameButtonClick(this, 0)
        val submit = OnboardingNameButtonClick(this, 2)

        binding.inputField.setOnClickListener { fieldClick.invoke(it) }
        // The clear button shows only while there is text.
        binding.inputField.addTextChangedListener(TextChangeWatcher(this, 4))
        // The typed name is kept in the shared view model, from which it is saved.
        binding.inputField.doAfterTextChanged { viewModel.name.value = it?.toString() }
        binding.clearButton.visibility = if (binding.inputField.text.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.clearButton.setOnClickListener { binding.inputField.setText("") }

        // The name is submitted from the keyboard's done action or the next button.
        binding.inputField.setOnEditorActionListener { field, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && !binding.inputField.text.isNullOrBlank()) {
                submit.invoke(field)
                true
            } else {
                false
            }
        }
        binding.frame.setOnClickListener {
            if (!binding.inputField.text.isNullOrBlank()) submit.invoke(it)
        }
    }
}

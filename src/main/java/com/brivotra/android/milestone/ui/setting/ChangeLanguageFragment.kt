package com.brivotra.android.milestone.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.brirevio.ActionDispatcher
import app.callbacks2.DispatchLambda
import app.milestone.ui2.MultiViewTypeAdapter
import app.ui.binding.ListBindingBase
import com.applovin.mediation.nativeAds.a_2
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.LanguageData

/**
 * Language page of the settings: the languages the app is translated into. A row (language rows
 * of MultiViewTypeAdapter, view type 0) switches the app locale and restarts the app; the image
 * opens the translation sheet for helping with translations.
 */
class ChangeLanguageFragment : Fragment() {

    lateinit var binding: ListBindingBase

    val onBackPressedCallback = ActionDispatcher(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_language, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        binding.button.setOnClickListener { DispatchLambda(this, 9).invoke(it) }
        binding.image.setOnClickListener(a_2(this, 9))

        // The locales the app has text for (also the languages of the Translate collection).
        val languages = listOf(
            LanguageData("English", "en", false),
            LanguageData("한국어", "ko", false),
            LanguageData("中文", "zh", false),
            LanguageData("Español", "es", false),
            LanguageData("Português", "pt", false),
            LanguageData("Русский", "ru", false)
        )
        val adapter = MultiViewTypeAdapter(MultiViewTypeAdapter.LANGUAGE_DIFF, 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.submitList(languages)
    }
}

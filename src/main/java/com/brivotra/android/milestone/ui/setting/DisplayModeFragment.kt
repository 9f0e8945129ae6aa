/*
 * Shows the three display modes and puts a check mark on the stored one. If nothing is stored,
 * system gets the mark. One SharedPreferences editor is made per view and shared by the three
 * DisplayModeClickListener instances, which get this fragment and the index 0, 1 or 2. The
 * on-screen back button and the system back both go through the same ActionDispatcher.
 */
package com.brivotra.android.milestone.ui.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.brirevio.ActionDispatcher
import app.setting.DisplayModeClickListener
import app.ui.binding.DisplayModeBinding
import com.brivotra.android.milestone.R

/**
 * Display mode page of the settings graph (theme_fragment): system, light or dark. The choice is
 * kept in SP "displayMode".currentMode, which MainActivity applies at start.
 */
class DisplayModeFragment : Fragment() {

    lateinit var binding: DisplayModeBinding
    /**
     * Set in onAttach, so it is ready before onViewCreated reads the preferences and the check
     * drawable.
     */
    lateinit var mContext: Context

    /**
     * Registered below with viewLifecycleOwner, so it is removed when the view is destroyed; the
     * back button also calls it directly.
     */
    val onBackPressedCallback = ActionDispatcher(this, 2)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_nav, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // The editor is created once here and handed to every listener, so each one writes through
        // the same editor.
        val preferences = mContext.getSharedPreferences("displayMode", Context.MODE_PRIVATE)
        val editor = preferences.edit()

        // The stored mode gets the check mark.
        val check = ContextCompat.getDrawable(mContext, R.drawable.ic_baseline_check_24)
        // Any value other than "light" or "dark" marks the system row. A missing key reads as
        // "system", and an unknown value such as "dim" also ends up on system.
        val marked = when (preferences.getString("currentMode", "system")) {
            "light" -> binding.lightModeText
            "dark" -> binding.darkModeText
            else -> binding.systemModeText
        }
        // Only the end-side drawable is set, at its intrinsic size; the other two rows get no
        // drawable here.
        marked.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, check, null)

        val system = DisplayModeClickListener(editor, this, 0)
        val light = DisplayModeClickListener(editor, this, 1)
        val dark = DisplayModeClickListener(editor, this, 2)
        binding.systemModeText.setOnClickListener { system.invoke(it) }
        binding.lightModeText.setOnClickListener { light.invoke(it) }
        binding.darkModeText.setOnClickListener { dark.invoke(it) }
        binding.backButton.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }
    }
}

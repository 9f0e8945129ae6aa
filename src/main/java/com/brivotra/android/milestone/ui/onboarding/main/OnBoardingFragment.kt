/*
 * Shows the first onboarding page from the fragment_on_boarding layout and hands its two button
 * taps to OnBoardingButtonClick, which tells them apart by code: 0 for the left button, 1 for the
 * right. onAttach must run before onCreateView, which reads mContext, and onCreateView before
 * onViewCreated, which reads binding.
 */
package com.brivotra.android.milestone.ui.onboarding.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.onboarding.OnBoardingButtonClick
import app.ui.binding.DualButtonBinding2
import com.brivotra.android.milestone.R
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * First onboarding page (onBoardingFirst): "skip" marks the daily time as set and opens the
 * chatbot tab; "start" goes on to the name entry.
 */
class OnBoardingFragment : Fragment() {

    lateinit var binding: DualButtonBinding2
    lateinit var mContext: Context
    lateinit var analytics: FirebaseAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onCreateView needs this context for the analytics instance, and the fragment lifecycle
        // always calls onAttach first, so the lateinit is set in time.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding, container, false)
        // Bound LiveData then stops updating when the view is destroyed, not only when the
        // fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        analytics = FirebaseAnalytics.getInstance(mContext)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both handlers are built once per view and share this fragment; code 0 is the skip action
        // and 1 the start action.
        val skip = OnBoardingButtonClick(this, 0)
        val start = OnBoardingButtonClick(this, 1)
        binding.leftAction.setOnClickListener { skip.invoke(it) }
        binding.rightAction.setOnClickListener { start.invoke(it) }
    }
}

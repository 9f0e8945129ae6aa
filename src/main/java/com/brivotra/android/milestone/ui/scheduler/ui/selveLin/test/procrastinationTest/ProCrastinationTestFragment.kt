/*
 * Shows the first question page as three tappable answer texts, each with its own
 * ProCrastinationOptionClick built from this fragment and the answer index 0, 1 or 2. The static
 * launchInLifecycleScope runs navigateDelay inside the fragment's lifecycleScope, so a pending
 * move to the next page is dropped if the fragment is destroyed first.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.procrastination.handlers.ProCrastinationOptionClick
import app.procrastination.handlers.navigateDelay
import app.ui.binding.ThreeOptionBinding
import com.brivotra.android.milestone.R
import kotlinx.coroutines.launch

/**
 * First page of the procrastination test (start of procrastination_test_nav_graph): three answers,
 * leading to questions 6, 5 and 4.
 */
class ProCrastinationTestFragment : Fragment() {

    /**
     * Set in onCreateView; since it is lateinit, reading it before then throws.
     */
    lateinit var binding: ThreeOptionBinding

    companion object {
        /** After the short pause that shows the marked answer, goes to the answer's question. */
        @JvmStatic
        fun launchInLifecycleScope(fragment: ProCrastinationTestFragment, id: Int) {
            // Uses the fragment's own lifecycleScope, not the view's, so the launch is cancelled
            // only when the fragment itself is destroyed.
            fragment.lifecycleScope.launch {
                navigateDelay(fragment, id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pro_crastination_test, container, false)
        // The view's lifecycle, not the fragment's, so bound LiveData stops updating once this
        // view is destroyed, even while the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indexes 0, 1 and 2 follow firstText, secondText and thirdText below; swapping them
        // changes which answer index each text passes on.
        val first = ProCrastinationOptionClick(this, 0)
        val second = ProCrastinationOptionClick(this, 1)
        val third = ProCrastinationOptionClick(this, 2)
        binding.firstText.setOnClickListener { first.invoke(it) }
        binding.secondText.setOnClickListener { second.invoke(it) }
        binding.thirdText.setOnClickListener { third.invoke(it) }
    }
}

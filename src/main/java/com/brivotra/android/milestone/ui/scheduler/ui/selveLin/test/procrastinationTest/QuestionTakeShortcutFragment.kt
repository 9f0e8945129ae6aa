/*
 * Shows a question with no ad or result logic: both answer texts use TakeShortcutClickListener,
 * told apart only by the second argument, 0 for the first text and 1 for the second.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.procrastination.handlers.BurnoutTestViewModel
import app.procrastination.handlers.TakeShortcutClickListener
import app.messages.ViewUtils
import app.ui.binding.TwoTextBinding3
import com.brivotra.android.milestone.R

class QuestionTakeShortcutFragment : Fragment() {

    lateinit var binding: TwoTextBinding3
    /**
     * Activity-scoped, so it is the same instance the other question fragments use.
     */
    val viewModel by activityViewModels<BurnoutTestViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_take_shortcut, container, false)
        // Make sure the shared test view model exists before the view is bound.
        viewModel
        // Uses the view's lifecycle so bindings stop when the view is destroyed, even if the
        // fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.bindClick(binding.crastinationQ4firstText, TakeShortcutClickListener(this, 0))

        ViewUtils.bindClick(binding.crastinationQ4SecondText, TakeShortcutClickListener(this, 1))

    }
}

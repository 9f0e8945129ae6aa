/*
 * One question of a test, with two answer options. Each option records a QuestionLevel and a
 * sectionID on the BurnoutTestViewModel and then navigates to the score graph. Because the view
 * model comes from activityViewModels, it belongs to the host activity, so these values outlive
 * this fragment.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.messages.operator
import app.procrastination.handlers.BurnoutTestViewModel
import app.ui.binding.TitleSubtitleBinding
import com.brivotra.android.milestone.R

class QuestionUnderPressureFragment : Fragment() {

    private val viewModel: BurnoutTestViewModel by activityViewModels()
    lateinit var binding: TitleSubtitleBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_under_pressure, container, false)

        // creates the view model shared with the activity
        viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picking the first option selects QuestionLevel.GENERAL with section 1, set before
        // navigating so the next destination sees both values.
        binding.crastinationQ2FirstText.operator{
            viewModel.setQuestionLevel(level = QuestionLevel.GENERAL)
            viewModel.sectionID = 1
            findNavController().navigate(R.id.action_questionUnderPressureFragment_to_score_graph)
        }

        // Picking the second option selects QuestionLevel.LEADERSHIP with section 2 and takes the
        // same navigation action as the first option.
        binding.crastinationQ2SecondText.operator {
            viewModel.setQuestionLevel(level = QuestionLevel.LEADERSHIP)
            viewModel.sectionID = 2
            findNavController().navigate(R.id.action_questionUnderPressureFragment_to_score_graph)
        }

    }

}

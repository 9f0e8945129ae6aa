package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.procrastination.handlers.HurdleOptionClick
import com.brivotra.android.milestone.R
import databinding.FragmentQuestionBiggestHurdleBindingImpl

/**
 * Procrastination test, biggest-hurdle question. One answer leads to the stress-management question, the other to the take-shortcut question.
 */
class QuestionBiggestHurdleFragment : Fragment() {

    lateinit var binding: FragmentQuestionBiggestHurdleBindingImpl

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_biggest_hurdle, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option marks its own text and goes on to the question its answer leads to.
        val select = HurdleOptionClick(this, 0)
        val alternative = HurdleOptionClick(this, 1)
        binding.titleText.setOnClickListener { select.invoke(it) }
        binding.subtitleText.setOnClickListener { alternative.invoke(it) }
    }
}

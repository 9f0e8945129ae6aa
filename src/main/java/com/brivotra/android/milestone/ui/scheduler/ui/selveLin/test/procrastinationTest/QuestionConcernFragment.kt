package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.procrastination.handlers.ConcernClickListener
import app.ui.binding.TitleValueBaseBinding
import com.brivotra.android.milestone.R

/**
 * Procrastination test, question 4 (concern). One answer leads to the biggest-hurdle question, the other to question 7.
 */
class QuestionConcernFragment : Fragment() {

    lateinit var binding: TitleValueBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_concern, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option marks its own text and goes on to the question its answer leads to.
        val select = ConcernClickListener(this, 0)
        val alternative = ConcernClickListener(this, 1)
        binding.valueText.setOnClickListener { select.invoke(it) }
        binding.titleText.setOnClickListener { alternative.invoke(it) }
    }
}

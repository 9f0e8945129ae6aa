package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.procrastination.handlers.CallingShotClickListener
import app.ui.binding.TwoTextBinding
import com.brivotra.android.milestone.R

/**
 * Procrastination test, question 2 (calling the shots). Each answer leads on to another question.
 */
class QuestionCallingShotFragment : Fragment() {

    lateinit var binding: TwoTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_calling_shot, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option marks its own text and goes on to the question its answer leads to.
        val select = CallingShotClickListener(this, 0)
        val alternative = CallingShotClickListener(this, 1)
        binding.secondaryText.setOnClickListener { select.invoke(it) }
        binding.primaryText.setOnClickListener { alternative.invoke(it) }
    }
}

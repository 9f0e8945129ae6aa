package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.procrastination.handlers.CommitClickListener
import app.ui.binding.LabelPairBinding
import com.brivotra.android.milestone.R

/**
 * Procrastination test, question 3 (commit). One answer leads to question 5, the other to the satisfied question.
 */
class QuestionCommitFragment : Fragment() {

    lateinit var binding: LabelPairBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_commit, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option marks its own text and goes on to the question its answer leads to.
        val select = CommitClickListener(this, 0)
        val alternative = CommitClickListener(this, 1)
        binding.valueView.setOnClickListener { select.invoke(it) }
        binding.titleView.setOnClickListener { alternative.invoke(it) }
    }
}

/*
 * Shows the RenviNo result by binding the activity-scoped view model into its layout, so it
 * displays whatever the earlier steps stored there. It wires two buttons, share and done, to
 * RenviNoResultClickListener with tags 0 and 1.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.RenviNoResultBinding
import com.brivotra.android.milestone.R
import app.renvino.RenviNoResultClickListener
import app.renvino.RenviNoViewModel
import app.messages.ViewUtils

class RenviNoResultFragment : Fragment() {
    lateinit var binding: RenviNoResultBinding
    val viewModel: RenviNoViewModel by activityViewModels()
    /**
     * Set in onAttach and unset before it, so reading it earlier throws.
     */
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false, so the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_emotion_test_result, container, false
        )
        binding.viewModel = viewModel
        // Binding observers follow the view's lifecycle and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Both buttons share one listener class and differ only in the integer tag passed with
            // this fragment.
            ViewUtils.setOnClick(renviNoShareBtn, RenviNoResultClickListener(this@RenviNoResultFragment, 0))
            ViewUtils.setOnClick(anxietyFactorResultDoneBtn, RenviNoResultClickListener(this@RenviNoResultFragment, 1))
        }
    }
}

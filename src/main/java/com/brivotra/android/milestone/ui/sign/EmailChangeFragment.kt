/*
 * Email-change form that shares SignViewModel with its host activity. onCreateView binds the
 * layout. onViewCreated gives the email field a FieldTextWatcher with 0 and gives the next button
 * a ClickDispatcher with 4, the Firestore instance and this fragment.
 */
package com.brivotra.android.milestone.ui.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R

import ad.ClickDispatcher

import app.ui.binding.FormInputBinding

import app.signin.FieldTextWatcher
import app.signin.SignViewModel

class EmailChangeFragment : Fragment() {
    lateinit var binding: FormInputBinding

    val viewModel: SignViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_change, container, false)
        binding.viewModel = viewModel
        // Uses the view's lifecycle so bound observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firestore = FirebaseFirestore.getInstance()

        // Throws NullPointerException if the binding's email view is null.
        val email = binding.email!!
        email.addTextChangedListener(FieldTextWatcher(this, email, 0))

        binding.nextBtn.setOnClickListener(ClickDispatcher(4, firestore, this))
    }

}

/*
 * Shows the sign-up form and shares SignViewModel with its host activity. onAttach stores the
 * context first, because onCreateView needs it for analytics. onCreateView then inflates and binds
 * the layout and gets the Firebase instances. onViewCreated, which runs after onCreateView,
 * attaches a text watcher to each of the three input fields and click handlers to the sign-up and
 * back buttons.
 */
package com.brivotra.android.milestone.ui.sign

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData

import com.brivotra.android.milestone.R

import app.ui.binding.ItemModelC
import app.signin.SignUpClickListener2
import app.signin.SignUpTextWatcher
import app.signin.SignViewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class SignUpFragment : Fragment() {
    lateinit var mContext: Context
    lateinit var binding: ItemModelC
    lateinit var auth: FirebaseAuth
    lateinit var analytics: FirebaseAnalytics
    lateinit var firestore: FirebaseFirestore
    /**
     * activityViewModels returns the activity-scoped instance, so values set by SignUpActivity
     * before the graph loads are visible here.
     */
    val viewModel: SignViewModel by activityViewModels()

    lateinit var emailState: MutableLiveData<Boolean>
    lateinit var config: Configuration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each watcher gets this fragment, the field it watches and a distinct number, 2, 0 or 1.
        binding.signUpEmailInputEditText.addTextChangedListener(
            SignUpTextWatcher(
                this,
                binding.signUpEmailInputEditText,
                2
            )
        )
        binding.signUpPasswordInputEditText.addTextChangedListener(
            SignUpTextWatcher(
                this,
                binding.signUpPasswordInputEditText,
                0
            )
        )
        binding.signUpEnterPasswordInputEditText.addTextChangedListener(
            SignUpTextWatcher(
                this,
                binding.signUpEnterPasswordInputEditText,
                1
            )
        )
        binding.signUpButton.setOnClickListener(SignUpClickListener2(this, 1))

        // Routing through the dispatcher lets the callback registered by the activity handle this
        // button just like a system back press.
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // mContext is set in onAttach, which runs before onCreateView, so it is initialized here.
        analytics = FirebaseAnalytics.getInstance(mContext)
        firestore = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()
        val verify = auth.currentUser
        val emailVerify = verify?.isEmailVerified
        config = resources.configuration
        // Falls back to the second locale when the first one is blank
        if (config.locales.get(0).toString().isBlank()) {
            config.locales.get(1)
        } else {
            config.locales.get(0)
        }
        // emailState refers to the same LiveData object as viewModel.canSubmit, so changes made
        // through either name are shared.
        emailState = viewModel.canSubmit
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
}

/*
 * Runs the email-verification step of sign-up for the activity-scoped SignViewModel. On view
 * creation it copies the navigation arguments' plan and email into shared state and starts the
 * view model's countdown. It also attaches click handlers built from this fragment and the
 * Firebase instances. checkEmailVerification branches on the signed-in user's verified flag: an
 * unverified user gets a confirm dialog, and a verified one gets a UserInfo document written to
 * Firestore. showLoading reveals the loading image that the unverified branch hides again. The
 * context must be set in onAttach before onCreateView uses it, and job must be set in
 * onViewCreated before onDestroyView cancels it.
 */
package com.brivotra.android.milestone.ui.sign

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.callback.DialogDismissClickListener
import coil.load
import com.applovin.mediation.nativeAds.a_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import app.ui.binding.ConfirmBarBinding
import app.ui.binding.ProfileHeaderBinding
import app.helpers.AlertDialogBuilder
import app.dispatch2.DispatchLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.setting.ClickDispatcher
import app.signin.EmailVerificationArgs
import app.signin.Function1SuccessListener
import app.signin.SignViewModel

class EmailVerificationFragment : Fragment() {
    lateinit var binding: ProfileHeaderBinding
    val viewModel: SignViewModel by activityViewModels()
    /**
     * Holds the countdown coroutine so that onDestroyView can stop it.
     */
    lateinit var job: Job
    lateinit var analytics: FirebaseAnalytics
    /**
     * Captured in onAttach because onCreateView and checkEmailVerification both build objects from
     * it before or outside the view's own context.
     */
    lateinit var mContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileHeaderBinding.inflate(inflater, container, false)
        // Handing the layout the view model and the view's lifecycle lets bound expressions
        // observe LiveData only while this view exists.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        analytics = FirebaseAnalytics.getInstance(mContext)

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments come from the navigation action; email may be null because the field is
        // String?.
        val args: EmailVerificationArgs by navArgs()
        viewModel.selectedPlan.value = args.plan
        email = args.email

        val auth = FirebaseAuth.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        // timeoutSeconds must already hold a value, otherwise the !! throws before the countdown
        // starts.
        val seconds = viewModel.timeoutSeconds.value!!.toInt()
        // viewModelScope outlives this view, so the countdown would keep running after navigation
        // without the cancel in onDestroyView.
        job = viewModel.viewModelScope.launch {
            viewModel.countDown(seconds)
        }
        binding.subtitleView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.actionButton.setOnClickListener(ClickDispatcher(1, this, auth, firestore))
        binding.titleView.setOnClickListener(a_2(this, 15))
    }
    companion object {
        /**
         * Exposed as a static member so listener objects can call it with the fragment passed in
         * explicitly.
         */
        @JvmStatic
        fun checkEmailVerification(
            fem: EmailVerificationFragment,
            fAuth: FirebaseAuth,
            fStore: FirebaseFirestore,
            name: String
        ) {
            // Requires a signed-in user: a null currentUser makes the !! throw.
            if (!fAuth.currentUser?.isEmailVerified!!) {
                fem.binding.emailVerifyLoadingImg.visibility = View.INVISIBLE
                val builder = AlertDialogBuilder(
                    fem.mContext,
                    R.style.CustomAlertDialog
                )
                val dialog = builder.create()
                val binding = ConfirmBarBinding.inflate(fem.layoutInflater)
                val view: View = binding.root
                dialog.setView(view)
                // A transparent, title-less, centered window leaves only the inflated
                // ConfirmBarBinding layout visible.
                dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog.getWindow()?.setGravity(Gravity.CENTER)

                binding.messageView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                // The cancel button and the confirm button get different handlers; the confirm
                // handler receives the dialog's binding and the dialog itself.
                binding.cancelButton.setOnClickListener(DialogDismissClickListener(dialog, 2))
                binding.confirmButton.setOnClickListener(
                    ClickDispatcher(
                        2,
                        fem,
                        binding,
                        dialog
                    )
                )
                dialog.show()
            } else {
                // Uses the user's uid as the document id in the "User" collection, so a repeated
                // call overwrites the same document rather than adding one.
                fStore.collection("User").document(fAuth.currentUser!!.uid)
                    .set(UserInfo(name)).addOnSuccessListener(
                        Function1SuccessListener(
                            DispatchLambda(
                                9,
                                fem,
                                fAuth
                            ),
                            2
                        )
                    )
            }
        }
    }

    /**
     * Starts empty and is replaced by the navigation argument in onViewCreated.
     */
    var email: String? = ""
    fun showLoading() {
        binding.emailVerifyLoadingImg.visibility = View.VISIBLE
        binding.emailVerifyLoadingImg.load(R.drawable.loading_ripple)
    }
}

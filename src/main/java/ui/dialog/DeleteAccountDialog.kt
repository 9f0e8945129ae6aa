/*
 * Asks the user to confirm deleting their account, inside a transparent dialog bound to the
 * activity-scoped EditFormViewModel. When the view is created, it resolves the signed-in Firebase
 * user and that user's document in the "User" Firestore collection. It then hands both to a
 * ClickHandler on the cancel button. binding and mContext are public because AccountDeleteCallback
 * and FailureHandler reach back into this dialog to change views and start the sign-up screen.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.milestone.ui2.ClickHandler
import app.ui.binding.EditFormBindingBase2
import app.setting.EditFormViewModel
import com.brivotra.android.milestone.R

class DeleteAccountDialog : DialogFragment() {

    /**
     * Read by FailureHandler and AccountDeleteCallback to toggle errorText and clearIcon, so it is
     * valid only between onCreateView and view destruction.
     */
    lateinit var binding: EditFormBindingBase2
    lateinit var mContext: Context
    val viewModel: EditFormViewModel by activityViewModels()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // mContext is set in onAttach, which the fragment lifecycle runs before onCreateDialog.
        return Dialog(mContext, R.style.TransparentDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account_confirm_dialog, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = FirebaseAuth.getInstance().currentUser
        val email = user?.email
        // With no signed-in user, toString on the null uid gives the string "null", which then
        // names the document.
        val uid = user?.uid.toString()
        val db = FirebaseFirestore.getInstance()
        val collectionPath = "User"
        val userDocPath = db.collection(collectionPath).document(uid)

        // The cancel button, not the OK button, starts the handler with kind 3 and the user,
        // email, document and uid.
        binding.cancelButton.setOnClickListener(
            ClickHandler(
                this,
                email,
                user,
                userDocPath,
                uid,
                3
            )
        )
        // The OK button only closes the dialog.
        binding.okButton.setOnClickListener { dismiss() }
    }
}

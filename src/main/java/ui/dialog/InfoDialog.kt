/*
 * Shows a one-button notice in a transparent dialog that closes when its action button is tapped.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.SingleButtonBinding
import com.brivotra.android.milestone.R

class InfoDialog : DialogFragment() {

    private lateinit var binding: SingleButtonBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext is used because the context is only needed here, once the fragment is
        // attached. No field holds the context.
        return Dialog(requireContext(), R.style.TransparentDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment attaches the returned root itself.
        binding = SingleButtonBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the action button is the only way provided here to close the notice. Nothing is
        // passed back to the caller.
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }
}

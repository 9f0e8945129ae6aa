/*
 * Shows a centred, transparent confirmation dialog whose cancel button is tinted from the saved
 * colour theme. Its tag decides what the cancel button does. "CategoryEditMain" gives kind 0,
 * "CategoryEdit" gives kind 1, and any other tag gives kind 2 with leave-without-saving texts.
 * DialogClickListener carries out the chosen kind, and the confirm button always only dismisses.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.color.GraphResponseHelper
import com.brivotra.android.milestone.R
import app.ui.binding.DialogBindingBase

class CategoryEditDialog : DialogFragment() {

    /**
     * Kept from onAttach so onViewCreated can read preferences. It must not be read before the
     * fragment is attached.
     */
    lateinit var mContext: Context
    private lateinit var binding: DialogBindingBase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The transparent style lets the inflated layout provide the visible background instead of
        // the platform dialog frame.
        return Dialog(requireContext(), R.style.TransparentDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment adds the returned root to the dialog
        // itself.
        binding = DialogBindingBase.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        dialog?.window?.setGravity(Gravity.CENTER)

        val prefs = mContext.getSharedPreferences("app_theme", Context.MODE_PRIVATE)
        // The default "Color-full" is used when no theme has been saved yet.
        val colorTheme = prefs.getString("color_theme", "Color-full")
        val color = GraphResponseHelper.getColorFilter(mContext, "one", colorTheme.toString())
        // The filter mutates the button's background drawable in place, so it must run after
        // inflation.
        binding.cancelButton.background.colorFilter = color

        when (tag) {
            "CategoryEditMain" -> {
                // For example, tag "CategoryEditMain" builds kind 0, which dismisses and then
                // finishes the hosting EditCategoryActivity.
                binding.cancelButton.setOnClickListener(DialogClickListener(this, 0))
            }

            "CategoryEdit" -> {
                binding.cancelButton.setOnClickListener(DialogClickListener(this, 1))
            }

            else -> {
                // Only this branch relabels the buttons and the question, so the two named tags
                // keep the layout's default texts.
                binding.cancelButton.text = getString(R.string.plan_edit_leave_unsaved)
                binding.confirmButton.text = getString(R.string.no)
                binding.label.text = getString(R.string.plan_edit_leave_question)
                binding.cancelButton.setOnClickListener(DialogClickListener(this, 2))
            }
        }
        // Kind 3 falls to DialogClickListener's else branch, which only dismisses.
        binding.confirmButton.setOnClickListener(DialogClickListener(this, 3))
    }
}

/*
 * Profile-edit form that shares SignViewModel with its host activity through activityViewModels,
 * so other fragments of that activity see the same values. onCreateView inflates and binds the
 * layout. onResume builds the gender and age dropdowns from string arrays and gives each one a
 * ProfileFieldWatcher, with 0 for gender and 1 for age. onViewCreated gives the cancel and save
 * buttons a GenderSelectListener each, with 0 and 1. The cancel button starts out selected in
 * white and the save button in gray. The ok button pops the back stack.
 */
package com.brivotra.android.milestone.ui.sign

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R

import app.ui.binding.SelectionFormBaseBinding

import app.signin.GenderSelectListener
import signin.ProfileFieldWatcher
import app.milestone.ui2.replaceTextWatcher
import app.signin.SignViewModel

class EditProfileFragment : Fragment() {
    lateinit var binding: SelectionFormBaseBinding
    /**
     * Assigned in onAttach, which runs before onCreateView and onResume, where it is used.
     */
    lateinit var mContext: Context
    val viewModel: SignViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false)
        binding.viewModel = viewModel
        // Uses the view's lifecycle rather than the fragment's, so bound observers stop when the
        // view is destroyed even while the fragment remains.
        binding.lifecycleOwner = viewLifecycleOwner
        FirebaseAnalytics.getInstance(mContext)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val resources = resources
        val genderItems = resources.getStringArray(R.array.gender_list)
        val genderAdapter = ArrayAdapter(mContext, R.layout.list_item_custom, genderItems)
        // Filtering with a null constraint makes ArrayAdapter show the full list and not a list
        // narrowed by the current text.
        genderAdapter.filter.filter(null)
        binding.typeDropdown.setAdapter(genderAdapter)

        val profileBackground = ResourcesCompat.getDrawable(resources, R.drawable.bg_profile_spinner, null)
        binding.typeDropdown.setDropDownBackgroundDrawable(profileBackground)

        // Because this runs in onResume, every resume builds a new adapter, background and watcher
        // for both dropdowns.
        binding.typeDropdown.replaceTextWatcher(ProfileFieldWatcher(this@EditProfileFragment, 0))

        val ageItems = resources.getStringArray(R.array.age_list)
        val ageAdapter = ArrayAdapter(mContext, R.layout.list_item_custom, ageItems)
        ageAdapter.filter.filter(null)

        binding.unitDropdown.setAdapter(ageAdapter)
        binding.unitDropdown.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.bg_profile_spinner, null)
        )
        binding.unitDropdown.replaceTextWatcher(ProfileFieldWatcher(this@EditProfileFragment, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelButton.apply {
            // resources.getColor with a null theme resolves the plain color resource.
            setTextColor(resources.getColor(R.color.white, null))
            isSelected = true
            setOnClickListener(GenderSelectListener(this, this@EditProfileFragment, 0))
        }

        binding.saveButton.apply {
            setTextColor(resources.getColor(R.color.gray_444, null))
            setOnClickListener(GenderSelectListener(this, this@EditProfileFragment, 1))
        }

        // Returns to the previous back-stack entry of the parent FragmentManager.
        binding.okBtn.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.iconView.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 14))
    }
}

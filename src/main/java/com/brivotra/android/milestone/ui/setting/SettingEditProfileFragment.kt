/*
 * Drives a profile editing screen: onCreateView inflates a data-bound layout holding the
 * activity-shared EditFormViewModel, and onViewCreated wires the rest. The gender and status
 * string arrays feed three places: the profile-loading coroutine, the clear handler and the two
 * dropdown adapters. The stored image is looked up in Firebase Storage by the current user's uid,
 * with success and failure going to separate listeners.
 */
package com.brivotra.android.milestone.ui.setting

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.d1_2
import androidx.lifecycle.lifecycleScope
import app.ui.binding.AutoCompleteBindingBase
import com.applovin.mediation.nativeAds.a_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.R
import kotlinx.coroutines.launch
import app.messages.ViewUtils
import app.milestone.ui.ResultCallbackListener
import app.setting.ClickDispatcher
import app.setting.EditFormViewModel
import setting.FieldTextWatcher
import app.setting.GenderSelectListener
import app.setting.ProfileActionHandler
import app.setting.ProfileImagePicker
import app.setting.loadProfile
import app.brirevio.ActionDispatcher
import app.startup.MultiFailureListener
import java.util.Locale

class SettingEditProfileFragment : Fragment(){
    lateinit var binding: AutoCompleteBindingBase;
    lateinit var auth: FirebaseAuth
    /**
     * Set in onAttach so that onViewCreated can read string arrays through it; because it is
     * lateinit, reading it before attach throws.
     */
    lateinit var mContext: Context;

    private lateinit var config: Configuration;
    var profileImageUri: Uri? = null

    /**
     * activityViewModels returns the instance scoped to the host activity, so other fragments in
     * that activity see the same form state.
     */
    val viewModel: EditFormViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_setting_edit_profile,
            container,
            false
        )
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // push updates to the views.
        binding.lifecycleOwner = viewLifecycleOwner;
        binding.viewModel = viewModel
        return binding.root;
    }

    private val onBackPressedCallback = ActionDispatcher(this, 4)

    /**
     * registerForActivityResult must run before the fragment is created, which is why these are
     * property initializers rather than calls in onViewCreated.
     */
    val mediaPermissionLauncher = registerForActivityResult(d1_2(3), ProfileImagePicker(this, 0))
    val pickImageLauncher = registerForActivityResult(d1_2(4), ProfileImagePicker(this, 1))
    val storagePermissionLauncher = registerForActivityResult(d1_2(3), ProfileImagePicker(this, 2))
    val pickInternalImageLauncher = registerForActivityResult(d1_2(4), ProfileImagePicker(this, 3))

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        auth = FirebaseAuth.getInstance()
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second registration of the same callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // 기본 세팅
        val genderItems = mContext.resources.getStringArray(R.array.Genders_array)
        val statusItems = mContext.resources.getStringArray(R.array.status_array)
        config = resources.configuration

        // Falls back to the second configured locale when the first prints as an empty tag, as
        // Locale.ROOT does.
        val localeTag = config.locales[0].toString()
        lateinit var locale: Locale
        // 첫 번째 로케일이 비어 있으면 두 번째 로케일 사용
        if (localeTag.isBlank()) {
            locale = config.locales[1]
        } else {
            locale = config.locales[0]
        }
        val language: String = locale.language

        // lifecycleScope belongs to the fragment, not the view, so this load is cancelled only
        // when the fragment itself is destroyed.
        lifecycleScope.launch { loadProfile(this@SettingEditProfileFragment, genderItems, statusItems) }

        // 닫기
        ViewUtils.setSafeClickListener(binding.backButton, ProfileActionHandler(this, 0))

        binding.clearButton.setOnClickListener(ClickDispatcher(0, this, genderItems, statusItems))

        // Firebase에서 이미지 다운로드
        val imageRef = FirebaseStorage.getInstance().reference
            .child("/images/user_profile_img/${FirebaseAuth.getInstance().currentUser?.uid}")

        // downloadUrl resolves asynchronously: the URL arrives through ResultCallbackListener, and
        // any failure goes to MultiFailureListener.
        imageRef.downloadUrl.addOnSuccessListener(ResultCallbackListener(ProfileActionHandler(this, 2), 8))
            .addOnFailureListener(MultiFailureListener(this, 4))

        with(binding.actionButton) {
            setTextColor(resources.getColor(R.color.Primary, null))
            setOnClickListener(GenderSelectListener(this, this@SettingEditProfileFragment, 0))
        }

        // Both buttons get a listener built from the button itself and this fragment, but only the
        // submit button starts selected, with red text.
        with(binding.submitButton) {
            setTextColor(resources.getColor(R.color.red, null))
            setSelected(true)
            setOnClickListener(GenderSelectListener(this, this@SettingEditProfileFragment, 1))
        }

        val genderAdapter = ArrayAdapter(mContext, R.layout.dropdown_item, genderItems)
        binding.searchField.setAdapter(genderAdapter)
        binding.searchField.setDropDownBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.dropdown_background, null))
        binding.searchField.addTextChangedListener(FieldTextWatcher(this, 0))

        val statusAdapter = ArrayAdapter(mContext, R.layout.dropdown_item, statusItems)
        binding.suggestField.setAdapter(statusAdapter)
        binding.suggestField.setDropDownBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.dropdown_background, null))
        binding.suggestField.addTextChangedListener(FieldTextWatcher(this, 1))

        binding.iconView.setOnClickListener(a_2(this, 10))
    }

}

package com.brivotra.android.milestone.ui.onboarding.preset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.listeners.ItemViewModel
import app.ui.binding.PanelBinding2
import com.brivotra.android.milestone.R
import health.sleep.HealthPermissionClickHandler
import health.sleep.HealthPermissionResultCallback

/**
 * Onboarding health page: asks for ACTIVITY_RECOGNITION (the app details page when the system
 * would show a rationale); once granted, sleep segments are requested and the onboarding goes on.
 * "Later" goes on without it.
 */
class OnboardingHealthPermissionFragment : Fragment() {

    lateinit var binding: PanelBinding2
    val viewModel: Lazy<ItemViewModel> = activityViewModels()
    lateinit var mContext: Context

    /** The app details page; on return the onboarding goes on (callback 0). */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { HealthPermissionResultCallback(this, 0).onActivityResult(it) }

    /** The permission request; a grant subscribes to sleep segments (callback 1). */
    val settingsLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { HealthPermissionResultCallback(this, 1).onActivityResult(it) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_health_permission, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The title greets the user by the name entered earlier.
        binding.mController = viewModel.value
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val connect = HealthPermissionClickHandler(this, 0)
        val later = HealthPermissionClickHandler(this, 1)
        binding.deleteReminder.setOnClickListener { connect.invoke(it) }
        binding.reminderTimePanel.setOnClickListener { later.invoke(it) }
    }
}

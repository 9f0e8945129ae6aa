package com.brivotra.android.milestone.ui.setting

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.goal.viewmodel.SnapshotListener
import app.purchase.StepCounterActivity
import app.setting.DestinationChangedListener
import app.setting.EditFormViewModel
import app.setting.SettingClickListener
import app.ui.binding.ToolbarBinding3
import com.brivotra.android.milestone.R
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

/**
 * Hosts the settings graph (SettingFragment first, then the licence, information, display-mode
 * and profile pages) under a toolbar whose title and action button follow the destination
 * (DestinationChangedListener). The toolbar's action button saves the edited profile
 * (SettingClickListener). Opened from the social tab and from the social first-setting screen
 * (extra "type" = "firstSetting").
 */
class SettingActivity : StepCounterActivity() {

    lateinit var binding: ToolbarBinding3
    lateinit var viewModel: EditFormViewModel
    lateinit var firestore: FirebaseFirestore

    private var userRegistration: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        binding.lifecycleOwner = this

        // Activity-scoped, so the settings pages (activityViewModels) share this instance.
        viewModel = ViewModelProvider(this)[EditFormViewModel::class.java]
        firestore = FirebaseFirestore.getInstance()

        // The user's document fills the view model that the profile page edits.
        auth.currentUser?.uid?.let { uid ->
            userRegistration = firestore.collection("User").document(uid)
                .addSnapshotListener(SnapshotListener(this, 1))
        }

        binding.backButton.setOnClickListener(SettingClickListener(this, 0))
        binding.actionButton.setOnClickListener(SettingClickListener(this, 1))

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        navController.setGraph(navController.navInflater.inflate(R.navigation.setting_nav_graph), null)
        navController.addOnDestinationChangedListener(DestinationChangedListener(this, 0))
    }

    override fun onDestroy() {
        userRegistration?.remove()
        userRegistration = null
        super.onDestroy()
    }
}

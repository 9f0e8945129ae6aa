/*
 * Handles taps on the geofencing screen by an integer index fixed at construction, acting directly
 * on the activity's binding, view model, shared preferences and launchers. Indices 2 and 3 choose
 * Home or Company by setting viewModel.lType, which indices 4 and 6 read later; any lType other
 * than Home is handled as Company. Index 4 enables saving once a caption other than the select
 * placeholder is chosen. Index 6 then either confirms a change to an already saved address or
 * registers a new geofence from viewModel.currentLocation. The other indices open settings, close
 * the screen, refresh the location or request location permissions.
 */
package app.viewmodel

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity

/**
 * Click handler for the geofencing screen; [index] selects which view was clicked.
 */
class GeoFencingClickListener(
    private val activity : SetGeoFencingActivity,
    private val index: Int) :
    Function1<View, kotlin.Unit> {
    /**
     * This runs inside with(activity), so unqualified names such as binding, viewModel, dialog and
     * finish resolve on the activity.
     */
    override fun invoke(view: View) {
        with(activity){
            when (index) {
                0 -> {
                    // Each tap logs its own analytics event with an empty bundle before it changes
                    // any state.
                    firebaseAnalytics.logEvent(
                        "main_locationbanner_click",
                        bundleOf()
                    )

                    // Opens this app's page in the system settings through
                    // backgroundPermissionLauncher, so the activity gets the result when the user
                    // returns.
                    backgroundPermissionLauncher.launch(Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts(
                            "package",
                            packageName,
                            null
                        )
                    })
                }

                1 -> {
                    // Index 1 closes the screen without saving anything.
                    finish()
                }

                2 -> {
                    firebaseAnalytics.logEvent(
                        "location_home_tap",
                        bundleOf()
                    )
                    // Choosing Home resets the save state first, so an enabled save button from an
                    // earlier choice does not carry over to the new type.
                    viewModel.lType.value = "Home"
                    binding.rowLayout.visibility = View.VISIBLE
                    viewModel.saveEnabled.value = false
                    binding.saveButton.isEnabled = false
                    if (addressSpf.contains("home_address")) {
                        binding.saveButton.text = getString(R.string.mdp_geofence_update_your_address)
                        binding.sectionLayout.visibility=View.VISIBLE
                        binding.chevronIcon.visibility=View.VISIBLE
                        showLocationOnMap(
                            addressSpf.getString(
                                "home_latitude",
                                ""
                            ).toString().toDouble(),
                            addressSpf.getString(
                                "home_longitude",
                                ""
                            ).toString().toDouble()
                        )
                    } else {
                        // With no saved address, a fresh location is requested and the caption and
                        // value are cleared, and save stays disabled until index 4 runs.
                        requestCurrentLocation("")
                        viewModel.valueData.value = ""
                        viewModel.captionData.value = ""
                        // The label offers the current location because no address exists yet for
                        // this type.
                        binding.saveButton.text = getString(R.string.mdp_geofence_use_my_current_location)
                        binding.saveButton.isEnabled = false
                        binding.chevronIcon.visibility = View.INVISIBLE
                        viewModel.saveEnabled.value = false
                    }
                }

                3 -> {
                    firebaseAnalytics.logEvent(
                        "location_company_tap",
                        bundleOf()
                    )
                    // Works like index 2 but with the company keys, and makes the same reset
                    // before checking company_address.
                    viewModel.lType.value = "Company"
                    binding.rowLayout.visibility = View.VISIBLE
                    viewModel.saveEnabled.value = false
                    binding.saveButton.isEnabled = false
                    // As with home, company_latitude and company_longitude must parse as doubles
                    // whenever company_address is present.
                    if (addressSpf.contains("company_address")) {
                        binding.sectionLayout.visibility=View.VISIBLE
                        binding.chevronIcon.visibility=View.VISIBLE
                        binding.saveButton.text = getString(R.string.mdp_geofence_update_your_address)
                        showLocationOnMap(
                            addressSpf.getString(
                                "company_latitude",
                                ""
                            ).toString().toDouble(),
                            addressSpf.getString(
                                "company_longitude",
                                ""
                            ).toString().toDouble()
                        )
                    } else {
                        viewModel.valueData.value = ""
                        viewModel.captionData.value = ""
                        requestCurrentLocation("")
                        binding.saveButton.text = getString(R.string.mdp_geofence_use_my_current_location)
                        binding.saveButton.isEnabled = false
                        binding.chevronIcon.visibility = View.INVISIBLE
                        viewModel.saveEnabled.value = false
                    }
                }

                4 -> {
                    // A null caption also differs from the placeholder, so it enables saving too;
                    // tapping while the placeholder is shown does nothing.
                    if(viewModel.captionData.value!=getString(R.string.mdp_geofence_select)) {
                        // Removes any compound drawables from the caption and shows it in the
                        // normal text colour, marking a real choice.
                        binding.captionText.setTextColor(ContextCompat.getColor(this, R.color.black_100))
                        binding.captionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                        // This is the only place in this listener that sets saveEnabled to true,
                        // and index 6 requires it.
                        viewModel.saveEnabled.value = true
                        binding.saveButton.isEnabled = true
                        binding.chevronIcon.visibility = View.VISIBLE
                        // The label depends on whether an address is already saved for the chosen
                        // type: update if one is, use the current location if not.
                        if (viewModel.lType.value == "Home") {
                            firebaseAnalytics.logEvent(
                                "location_homeaddress_select",
                                bundleOf()
                            )
                            if (addressSpf.contains("home_address"))
                                binding.saveButton.text = getString(R.string.mdp_geofence_update_your_address)
                            else
                                binding.saveButton.text = getString(R.string.mdp_geofence_use_my_current_location)
                        } else {
                            firebaseAnalytics.logEvent(
                                "location_company_address_select",
                                bundleOf()
                            )
                            if (addressSpf.contains("company_address"))
                                binding.saveButton.text = getString(R.string.mdp_geofence_update_your_address)
                            else
                                binding.saveButton.text = getString(R.string.mdp_geofence_use_my_current_location)
                        }
                    }
                }

                6 -> {
                    // Saving needs a non-blank caption that is not the placeholder and saveEnabled
                    // set to true; for example, a null caption passes index 4 but fails here.
                    if (!viewModel.captionData.value.isNullOrBlank() && viewModel.captionData.value != getString(R.string.mdp_geofence_select) && viewModel.saveEnabled.value == true) {
                        if (viewModel.lType.value == "Home") {
                            // An existing home address is not overwritten directly; the change
                            // dialog is shown with the homeGeofence id instead.
                            if (addressSpf.contains("home_address")) {
                                SetGeoFencingActivity.showLocationChangeDialog(activity,"homeGeofence")
                            } else {
                                // The save event is logged only for a first save, not when an
                                // existing address is changed.
                                firebaseAnalytics.logEvent(
                                    "location_homeaddress_save",
                                    bundleOf()
                                )
                                // Save is disabled before registering, so a repeated tap fails the
                                // saveEnabled check above and cannot register a second time.
                                viewModel.saveEnabled.value = false
                                binding.saveButton.isEnabled = false

                                // If no current location is known, nothing is registered, yet save
                                // stays disabled until index 4 enables it again.
                                viewModel.currentLocation.value?.let {
                                    val latitude = it.latitude
                                    val longitude = it.longitude

                                    // Builds a geofence with the id homeGeofence at the current
                                    // coordinates and registers it with the save tag.
                                    SetGeoFencingActivity.registerGeofence(
                                        activity,
                                        SetGeoFencingActivity.buildGeofence(
                                            activity,
                                            "homeGeofence",
                                            latitude,
                                            longitude
                                        ),
                                        "save"
                                    )
                                }

                            }
                        } else {
                            // The company path matches the home path, using companyGeofence and
                            // the company_address key.
                            if (addressSpf.contains("company_address")) {
                                SetGeoFencingActivity.showLocationChangeDialog(activity,"companyGeofence")
                            } else {
                                firebaseAnalytics.logEvent(
                                    "location_companyaddress_save",
                                    bundleOf()
                                )
                                viewModel.saveEnabled.value = false
                                binding.saveButton.isEnabled = false
                                // As above, a null currentLocation leaves save disabled and
                                // registers nothing.
                                viewModel.currentLocation.value?.let {
                                    val latitude = it.latitude
                                    val longitude = it.longitude

                                    SetGeoFencingActivity.registerGeofence(
                                        activity,
                                        SetGeoFencingActivity.buildGeofence(
                                            activity,
                                            "companyGeofence",
                                            latitude,
                                            longitude
                                        ),
                                        "save"
                                    )
                                }

                            }
                        }
                    }
                }

                5 -> {
                    // Refreshes the location with the locationBtnClick tag rather than the empty
                    // tag used by indices 2 and 3, and hides the chevron until index 4 shows it
                    // again.
                    requestCurrentLocation("locationBtnClick")
                    binding.chevronIcon.visibility = View.INVISIBLE
                }
                else -> {
                    // Every other index requests permissions from the dialog. On Android 11 and
                    // later, background location cannot be asked for together with foreground, so
                    // only foreground is requested. Android 10 accepts all three at once. Below
                    // 10, only foreground is requested.
                    when {
                        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                            // isFirst is set to false before each permission request, whatever the
                            // Android version.
                            locationPermissionSpf.edit {
                                putBoolean(
                                    "isFirst",
                                    false
                                )
                            }
                            foregroundPermissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            )
                        }

                        Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                            locationPermissionSpf.edit {
                                putBoolean(
                                    "isFirst",
                                    false
                                )
                            }
                            foregroundPermissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                )
                            )
                        }

                        else -> {
                            locationPermissionSpf.edit {
                                putBoolean(
                                    "isFirst",
                                    false
                                )
                            }
                            foregroundPermissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            )
                        }
                    }
                    // Runs on every Android version.
                    window.statusBarColor = Color.parseColor("#F5F5F5")
                    // The dialog closes right after the request is launched; the permission result
                    // comes back later through foregroundPermissionLauncher.
                    dialog.dismiss()
                }
            }
        }
    }
}

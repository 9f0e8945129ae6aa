/*
 * Lets the user pick a home location on a map and registers a circular geofence around it, after
 * checking location permissions and asking for any that are missing. onCreate binds the layout and
 * view model, creates the location and geofencing clients, opens two preference files, runs
 * updatePermissionUi and wires the click listeners. When the map becomes ready, onMapReady shows
 * either the saved home from addressSpf or the device's current location. showLocationOnMap places
 * a single marker, zooms to at least 14 and pushes the reverse-geocoded address and the Location
 * into the view model. The companion helpers take the activity as a parameter: one builds a
 * 100-metre geofence and another adds it, first removing the same id when the action is "edit".
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.d1_2
import androidx.lifecycle.ViewModelProvider
import app.callbacks.UiCallback
import app.dispatch2.DispatchLambda
import app.dispatch4.SearchKeyListener
import app.extensions.onSafeClick
import app.helpers.MiscHelpers
import app.purchase.StepCounterActivity
import app.startup.FallbackFailureListener
import app.startup.LogFailureListener
import app.toggles.CheckedChangeListener
import app.ui.binding.ActivitySetGeoFencingBindingImpl
import app.ui.binding.BackgroundLocationPermissionBinding
import app.milestone.ui2.SuccessDispatcher
import app.image.ImageLoaders
import coil.request.ImageRequest
import app.ui.binding.SettingsItemBinding
import app.viewmodel.DialogCancelListener
import app.viewmodel.FormViewModel
import app.viewmodel.GeoFencingClickListener
import app.viewmodel.SetGeoFencingCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.remote.g_2
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.GeofenceBroadcastReceiver
import com.vungle.ads.internal.presenter.s_2

/**
 * Acts as its own OnMapReadyCallback. The lateinit fields below are assigned in onCreate or
 * onMapReady, and reading one before that throws UninitializedPropertyAccessException.
 */
class SetGeoFencingActivity : StepCounterActivity(), OnMapReadyCallback   {

    /**
     * Assigned only in onMapReady; showLocationOnMap dereferences it, so it must not run before
     * the map is ready.
     */
    lateinit var mMap: GoogleMap
    lateinit var viewModel: FormViewModel
    lateinit var binding: SettingsItemBinding
    /**
     * Filled in onCreate from the configuration's locale list; showBackgroundPermissionDialog
     * compares it with "ko" to pick its image.
     */
    var language: String = ""
    lateinit var config: Configuration
    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    lateinit var geofencingClient: GeofencingClient

    /**
     * Backed by the "location" preference file. When its "isFirst" entry exists and is false,
     * updatePermissionUi hides the controls instead of asking for permission again.
     */
    lateinit var locationPermissionSpf: SharedPreferences
    /**
     * Backed by "GeofenceAddressPrefs". The presence of "home_address" marks a saved home, whose
     * coordinates are stored as strings under "home_latitude" and "home_longitude".
     */
    lateinit var addressSpf: SharedPreferences

    /**
     * Holds the most recent background-permission dialog; it is assigned only by
     * showBackgroundPermissionDialog.
     */
    lateinit var dialog: AlertDialog

    /**
     * The launchers are registered as field initialisers, so they exist before the activity
     * reaches STARTED, as the Activity Result API requires. Each one hands its result to
     * SetGeoFencingCallback with its own index, 0 to 3.
     */
    val foregroundPermissionLauncher =
        registerForActivityResult(d1_2(2), SetGeoFencingCallback(this, 0))

    val notificationPermissionLauncher =
        registerForActivityResult(d1_2(3), SetGeoFencingCallback(this, 1))

    val backgroundPermissionLauncher =
        registerForActivityResult(d1_2(4), SetGeoFencingCallback(this, 2))

    val settingsLauncher =
        registerForActivityResult(d1_2(4), SetGeoFencingCallback(this, 3))

    /**
     * Order matters here: both preference files are opened before updatePermissionUi runs, because
     * that method reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_geo_fencing) as SettingsItemBinding
        viewModel = ViewModelProvider(this)[FormViewModel::class.java]
        // Bind the view model to the layout
        val bindingImpl = binding as ActivitySetGeoFencingBindingImpl
        bindingImpl.mViewModel = viewModel
        // The dirty flags are changed while holding the binding's monitor, so this or-update is
        // not interleaved with other code that locks the binding to read or clear them.
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 0x20L
        }
        bindingImpl.notifyPropertyChanged(18)
        bindingImpl.requestRebind()
        // Lets LiveData-backed expressions in the layout observe this activity's lifecycle.
        binding.lifecycleOwner = this
        config = resources.configuration

        // If the first locale's string is blank, the second locale's language is used. Example:
        // locales [ko_KR, en_US] give "ko", and [en_US] gives "en".
        language = if (config.locales[0].toString().isBlank()) {
            config.getLocales().get(1).language
        } else {
            config.getLocales().get(0).language
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        window.statusBarColor = ContextCompat.getColor(this, R.color.appbar_bg)
        // Passes the "userName" extra to nameData; when the extra is absent, null is passed.
        viewModel.nameData.i(intent.getStringExtra("userName"))

        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this)

        (binding.fragmentHost.getFragment() as SupportMapFragment)
            .getMapAsync(this)

        geofencingClient = LocationServices.getGeofencingClient(this)

        locationPermissionSpf = getSharedPreferences("location", Context.MODE_PRIVATE)
        addressSpf = getSharedPreferences("GeofenceAddressPrefs", Context.MODE_PRIVATE)
        // Decides which controls are visible and may open the background-permission dialog or
        // launch the foreground permission request.
        updatePermissionUi()

        (binding.toggleContainer.rootLayout as ConstraintLayout).onSafeClick(GeoFencingClickListener(this, 0))

        binding.backButton.onSafeClick(GeoFencingClickListener(this, 1))

        binding.iconView.onSafeClick(GeoFencingClickListener(this, 2))

        binding.hintText.onSafeClick(GeoFencingClickListener(this, 3))

        binding.inputField.setOnKeyListener(SearchKeyListener(this, 1))

        binding.sectionLayout.onSafeClick(GeoFencingClickListener(this, 4))

        binding.pickerButton.onSafeClick(GeoFencingClickListener(this, 5))

        binding.saveButton.onSafeClick(GeoFencingClickListener(this, 6))

        // The isChecked writes that updatePermissionUi makes during onCreate happen before this
        // listener is attached, so they do not reach it.
        binding.toggleSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
    }

    /**
     * Shows the full-width dialog that explains background location access. updatePermissionUi
     * calls it only on API 29 and above, when foreground or background location is missing and the
     * stored "isFirst" flag is not false.
     */
    fun showBackgroundPermissionDialog() {

        // Inflate custom layout
        val b2 = BackgroundLocationPermissionBinding.inflate(layoutInflater)
        dialog = AlertDialog.Builder(
            this,
            R.style.FullWidthDialogTheme
        )
            .create()
        // Make status bar white
        window.statusBarColor = Color.parseColor("#FFFFFF")
        // Set layout to dialog
        dialog.setView(b2.root as ConstraintLayout)

        // SELECT CORRECT IMAGE
        val image = b2.backgroundLocationPermissionImage as ImageView
        // The image depends on the language and the API level: "ko" gets the _k drawables and
        // other languages the _e ones. Above API 29 the background image is used, otherwise the
        // notification image. Example: API 30 with "en" gives permission_background_e. Since
        // callers only reach here on API 29 or higher, the else branches apply only at API 29.
        if (language == "ko") {

            if (Build.VERSION.SDK_INT > 29) {
                image.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.permission_background_k)
                )
            } else {
                image.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.permission_notification_k)
                )
            }

        } else {

            if (Build.VERSION.SDK_INT > 29) {
                image.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.permission_background_e)
                )
            } else {
                image.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.permission_notification_e)
                )
            }
        }

        val btnFinish = b2.backgroundLocationPermissionNextBtn as AppCompatButton
        // The next button's listener gets index 7 and the activity, not this dialog, so it reaches
        // the dialog only through the field.
        btnFinish.onSafeClick(GeoFencingClickListener(this, 7))

        // Both listeners are attached. A cancel on an Android Dialog also dismisses it, so after a
        // back press or outside touch the cancel listener runs and the dismiss listener runs too.
        dialog.setOnCancelListener(DialogCancelListener(this, 0))
        dialog.setOnDismissListener(s_2(this, 3))

        // Show dialog
        dialog.show()

    }


    /**
     * Once the map is ready, this sets the normal map type and a click listener (index 4), then
     * shows the saved home or falls back to the current location.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap

        mMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        mMap.setOnMapClickListener(SetGeoFencingCallback(this, 4))

        // Saved home: the section and chevron are shown and the stored coordinate strings are
        // parsed. For example, "37.5" becomes 37.5.
        if(addressSpf.contains("home_address")) {
            binding.sectionLayout.setVisibility(VISIBLE)
            binding.chevronIcon.visibility = VISIBLE
            val homeLat = addressSpf.getString("home_latitude", "")?.toString().toString()
            val homeLng = addressSpf.getString("home_longitude", "")?.toString().toString()

            showLocationOnMap(homeLat.toDouble(), homeLng.toDouble())


        }else{
            // No saved home: the current location is requested with an empty type. The chevron is
            // made INVISIBLE rather than GONE, so it keeps its layout space.
            requestCurrentLocation("")
            binding.chevronIcon.visibility = INVISIBLE
        }

    }

    /**
     * Sets up the screen for three API bands: exactly 29, above 29 and below 29. From API 29 on,
     * fine or coarse location plus background location count as granted. Below 29 only fine or
     * coarse is checked, because background location is not a separate permission there. When
     * permission is granted, the toggle container is hidden, the home controls are shown, lType is
     * set to "Home" and the switch is checked. A saved home also tints the save button, relabels
     * it "resave", enables it and shows the section.
     */
    fun updatePermissionUi() {

        val sdkInt = Build.VERSION.SDK_INT

        when {
            sdkInt == 29 -> {
                val hasFineLocation = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                val hasCoarseLocation = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                val hasBackgroundLocation = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED


                // Both conditions are needed: holding background location without fine or coarse
                // location still takes the else branch.
                if ((hasFineLocation || hasCoarseLocation) && hasBackgroundLocation) {
                    // foreground and background granted
                    (binding.toggleContainer.rootLayout as ConstraintLayout).visibility = GONE
                    binding.iconView.visibility = VISIBLE
                    viewModel.lType.i("Home")
                    binding.hintText.visibility = VISIBLE
                    binding.valueText.visibility = VISIBLE
                    binding.saveButton.visibility = VISIBLE
                    binding.toggleSwitch.isChecked = true
                    if (addressSpf.contains("home_address")) {
                        binding.saveButton.background
                            .setColorFilter(
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(this, R.color.colorPrimary),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            )
                        binding.saveButton.text = getString(R.string.resave)
                        binding.saveButton.isEnabled = true
                        binding.sectionLayout.visibility = VISIBLE
                    }
                }else{
                    // Only an explicitly stored false stops the flow. A missing key or a stored
                    // true falls through to asking again. Example: with no "isFirst" entry, the
                    // switch is unchecked and the dialog is shown.
                    if (locationPermissionSpf.contains("isFirst")) {
                      val isFirst = locationPermissionSpf.getBoolean("isFirst", true)
                        if (isFirst == false) {
                        // Permission was already asked before
                        binding.iconView.visibility = GONE
                        binding.hintText.visibility = GONE
                        binding.valueText.visibility = GONE
                        binding.saveButton.visibility = GONE
                        binding.toggleSwitch.isChecked = false
                            // Returning here skips both the switch reset below and the dialog, so
                            // the user is not asked again.
                            return
                        }
                   }
                    binding.toggleSwitch.isChecked = false
                    showBackgroundPermissionDialog()

                }
            }

            // Above API 29 the checks and outcomes match the API 29 branch; only the order of the
            // view updates differs.
            sdkInt > 29 -> {
                val hasFineLocation = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                val hasCoarseLocation = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                val hasBackgroundLocation = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED


                if ((hasFineLocation || hasCoarseLocation) && hasBackgroundLocation) {
                    // foreground and background granted
                    (binding.toggleContainer.rootLayout as ConstraintLayout).visibility = GONE
                    binding.iconView.visibility = VISIBLE
                    viewModel.lType.i("Home")
                    binding.hintText.visibility = VISIBLE
                    binding.toggleSwitch.isChecked = true
                    binding.valueText.visibility = VISIBLE
                    binding.saveButton.visibility = VISIBLE
                    if (addressSpf.contains("home_address")) {
                        binding.saveButton.background
                            .setColorFilter(
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(this, R.color.colorPrimary),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            )
                        binding.saveButton.text = getString(R.string.resave)
                        binding.saveButton.isEnabled = true
                        binding.sectionLayout.visibility = VISIBLE
                    }
                }else{
                    if (locationPermissionSpf.contains("isFirst")) {
                        val isFirst = locationPermissionSpf.getBoolean("isFirst", true)
                        if(isFirst == false) {
                            // Permission was already asked before
                            binding.toggleSwitch.isChecked = false
                            binding.iconView.visibility = GONE
                            binding.hintText.visibility = GONE
                            binding.valueText.visibility = GONE
                            binding.saveButton.visibility = GONE

                            return
                        }
                    }
                    binding.toggleSwitch.isChecked = false
                    showBackgroundPermissionDialog()
                }
            }
            // Below API 29 there is no background dialog; missing foreground permission goes
            // straight to the system request.
            sdkInt < 29 -> {
                val hasFineLocation = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                val hasCoarseLocation = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                if (hasFineLocation || hasCoarseLocation) {
                // foreground granted
                (binding.toggleContainer.rootLayout as ConstraintLayout).visibility = GONE
                binding.iconView.visibility = VISIBLE
                viewModel.lType.i("Home")
                binding.hintText.visibility = VISIBLE
                binding.toggleSwitch.isChecked = true
                binding.valueText.visibility = VISIBLE
                binding.saveButton.visibility = VISIBLE
                if (addressSpf.contains("home_address")) {
                    binding.saveButton.background
                        .setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(this, R.color.colorPrimary),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    binding.saveButton.text = getString(R.string.resave)
                    binding.saveButton.isEnabled = true
                    binding.sectionLayout.visibility = VISIBLE
                }
            }else {
                    if (locationPermissionSpf.contains("isFirst")) {
                        val isFirst = locationPermissionSpf.getBoolean("isFirst", true)

                        if (isFirst == false) {
                            // Permission was already asked before
                            binding.toggleSwitch.isChecked = false
                            binding.iconView.visibility = GONE
                            binding.hintText.visibility = GONE
                            binding.valueText.visibility = GONE
                            binding.saveButton.visibility = GONE

                            return
                        }
                    }
                    binding.toggleSwitch.isChecked = false
                    // Both fine and coarse location are requested together, and the result goes to
                    // SetGeoFencingCallback index 0.
                    foregroundPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }

            }
        }
    }


    /**
     * Returns the first address line of at most one match. It returns null when the list is empty
     * or when any exception is thrown, which includes a null list hitting the !! operator.
     */
    fun reverseGeocode(lat: Double, lng: Double): String? {
        val gc = Geocoder(this)

        return try {
            val address = gc.getFromLocation(lat, lng, 1)

            if (address!!.isNotEmpty()) {
                address[0].getAddressLine(0)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns without doing anything unless fine or coarse location is granted, which is why the
     * lint warning is suppressed. Otherwise it asks once for a high-accuracy fix with no
     * cancellation token. On success, the result and lType go to the dispatcher; a failure goes to
     * the logging listener.
     */
    @SuppressLint("MissingPermission")
    fun requestCurrentLocation(lType: String) {

        val hasPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) return

        fusedLocationProviderClient
            .getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                null
            )
            .addOnSuccessListener(SuccessDispatcher(DispatchLambda(18, this, lType), 16))
            .addOnFailureListener(LogFailureListener(20))
    }

    /**
     * Removes geofences by request id. The call is asynchronous, and its success and failure are
     * handed to the attached listeners.
     */
    fun removeGeofences(listOf: List<String>) {
        geofencingClient.removeGeofences(listOf)
            .addOnSuccessListener(g_2(9))
            .addOnFailureListener(LogFailureListener(21))
    }

    /**
     * Centres the map on the given coordinates and publishes the address and location to the view
     * model. It requires mMap to be assigned.
     */
    fun showLocationOnMap(lat: Double, lng: Double) {

        var location: Location? = null

        // If building the Location throws, location stays null and the whole method does nothing
        // further.
        try {
            location = Location("")
            location.latitude = lat
            location.longitude = lng
        } catch (e: Exception) {
            e.printStackTrace()
            location = null
        }

        if (location != null) {
            val latLng = LatLng(location.latitude, location.longitude)

            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)

            // Remove old markers
            mMap.clear()

            mMap.addMarker(markerOptions)

            // Zooms in to at least 14 without zooming out. Example: a current zoom of 10 becomes
            // 14, while 16 stays 16.
            val zoom = if (mMap.cameraPosition.zoom < 14) {
                14f
            } else {
                mMap.cameraPosition.zoom
            }

            mMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, zoom)
            )

            // Each line runs its own geocoder lookup; either may yield null, which is passed to
            // the view model as is.
            viewModel.valueData.i(reverseGeocode(lat, lng))

            viewModel.captionData.i(reverseGeocode(lat, lng))

            viewModel.currentLocation.i(location)

            // Resets the caption to the outline colour and removes all its compound drawables.
            val tar = ContextCompat.getColor(this, R.color.outline)

            binding.captionText.setTextColor(tar)
            binding.captionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Static helpers that receive the activity explicitly, so they can reach its geofencing client
     * and removeGeofences.
     */
    companion object {

        const val DEFAULT_INT = 0

        /**
         * Builds a geofence with the given id as its request id: a 100-metre circle around lat and
         * lon that never expires and reports both entry and exit.
         */
        @JvmStatic
        fun buildGeofence(callback: SetGeoFencingActivity, geofenceId: String, lat: Double, lon: Double): Geofence {
            val geofence = com.google.android.gms.location.Geofence.Builder()
                .setRequestId(geofenceId)
                .setCircularRegion(
                    lat,
                    lon,
                    100f
                )
                .setExpirationDuration(com.google.android.gms.location.Geofence.NEVER_EXPIRE)
                .setTransitionTypes(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER or com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()

            return geofence
        }

        /**
         * Without fine location permission, this requests it with code 1001 and returns, and the
         * geofence is not added in this call. With the permission, an "edit" action first removes
         * the geofence with the same request id; that removal is not awaited before the add is
         * issued.
         */
        @JvmStatic
        fun registerGeofence(callback: SetGeoFencingActivity, geofence: Geofence, action: String) {
            if (ContextCompat.checkSelfPermission(callback, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    callback,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1001
                )
            } else {
                // Replace an existing geofence with the same id
                if(action.equals("edit")){
                    callback.removeGeofences(listOf(
                        geofence.getRequestId()))
                }

                // INITIAL_TRIGGER_ENTER makes the fence fire at once if the device is already
                // inside it. Transitions are delivered as a broadcast to GeofenceBroadcastReceiver
                // with request code 0. From API 31 a PendingIntent must state its mutability, so
                // FLAG_MUTABLE is used there and FLAG_UPDATE_CURRENT below.
                callback.geofencingClient.addGeofences(
                    GeofencingRequest
                        .Builder()
                        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                        .addGeofence(geofence)
                        .build(),
                    PendingIntent.getBroadcast(
                        callback,
                        0,
                        Intent(
                            callback,
                            GeofenceBroadcastReceiver::class.java
                        ),
                        if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                    .addOnSuccessListener(
                        SuccessDispatcher(
                            DispatchLambda(17, callback, geofence),
                            17
                        )
                    )
                    .addOnFailureListener(
                        FallbackFailureListener(
                            1,
                            callback,
                            geofence
                        )
                    )
            }
        }

        /**
         * Shows the dialog that confirms moving the home location to the given address. It throws
         * if any of the layout's five expected views is missing.
         */
        @JvmStatic
        fun showLocationChangeDialog(activity: SetGeoFencingActivity, address: String) {

            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_location_update_home, null, false)

            // Look up the dialog's views; a missing one is reported by its id
            var missingId = R.id.geofenceDialogCancelButton
            val btnCancel = com.facebook.appevents.h_2.l(R.id.geofenceDialogCancelButton, dialogView) as AppCompatButton?
            if (btnCancel != null) {
                missingId = R.id.geofenceDialogChangeButton
                val btnChange = com.facebook.appevents.h_2.l(R.id.geofenceDialogChangeButton, dialogView) as AppCompatButton?
                if (btnChange != null) {
                    missingId = R.id.geofenceDialogTitleText
                    // The title and message views are only checked for presence and are not
                    // otherwise used.
                    if ((com.facebook.appevents.h_2.l(R.id.geofenceDialogTitleText, dialogView) as TextView?) != null) {
                        missingId = R.id.geofenceDialogImage
                        val dialogImage = com.facebook.appevents.h_2.l(R.id.geofenceDialogImage, dialogView) as ImageView?
                        if (dialogImage != null) {
                            missingId = R.id.geofenceDialogMessageText
                            if ((com.facebook.appevents.h_2.l(R.id.geofenceDialogMessageText, dialogView) as TextView?) != null) {
                                val rootLayout = dialogView as ConstraintLayout
                                val dialog = AlertDialog.Builder(
                                    activity,
                                    R.style.TransparentDialogTheme
                                ).create()

                                dialog.setView(rootLayout)

                                // The dialog's background is made transparent, its title feature
                                // removed and it is centred. The window calls are null-safe, so a
                                // null window just skips them.
                                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                                dialog.window?.setGravity(Gravity.CENTER)

                                // This uses MiscHelpers.isKorean on the resources rather than the
                                // activity's language field to pick between the _k and _e images.
                                // The image is loaded asynchronously into dialogImage.
                                if (MiscHelpers.isKorean(activity.resources)) {
                                    val imageLoader = ImageLoaders.loaderFor(dialogImage.context)
                                    val request = ImageRequest.Builder(dialogImage.context)
                                    request.data(R.drawable.dialog_home_location_change_k)
                                    request.target(dialogImage)
                                    imageLoader.enqueue(request.build())
                                } else {
                                    val imageLoader = ImageLoaders.loaderFor(dialogImage.context)
                                    val request = ImageRequest.Builder(dialogImage.context)
                                    request.data(R.drawable.dialog_home_location_change_e)
                                    request.target(dialogImage)
                                    imageLoader.enqueue(request.build())
                                }

                                // Cancel gets the activity and the dialog; change also gets the
                                // address, so the confirmation acts on the address this method was
                                // called with.
                                btnCancel.onSafeClick(DispatchLambda(19, activity, dialog))

                                btnChange.onSafeClick(UiCallback(13, dialog, activity, address))

                                dialog.setOnCancelListener(DialogCancelListener(activity, 1))

                                dialog.show()
                                // Returning here skips the exception below; that exception is
                                // reached only when one of the nested lookups returned null.
                                return
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + dialogView.resources.getResourceName(missingId)
            )
        }


    }

}

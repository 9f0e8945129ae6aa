/*
 * Handles key presses in one of two ways, depending on kind. Kind 0 hands the event to t7_2. Every
 * other kind treats an ENTER key-down as a request to search for the address held in the
 * activity's view model. A successful lookup puts a marker on the map, stores the location and its
 * reverse-geocoded text, and logs an analytics event. A blank entry or a failed lookup instead
 * shows a warning caption and disables the save button. The listener returns true only for the
 * ENTER key-down it handles, so other keys and ENTER key-up continue to their normal handling.
 */
package app.dispatch4

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.inmobi.media.t7_2
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity
import com.brivotra.android.milestone.R

/**
 * Key listener that either forwards to [t7_2] or, for any other kind, runs the
 * address search of [SetGeoFencingActivity] when ENTER is pressed.
 */
class SearchKeyListener (
    val target: Any?,
    val kind: Int,
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> return t7_2.a(target as t7_2, v, keyCode, event)
            // Searches for the typed address and shows it on the map.
            else -> return run {
                val activity = target as SetGeoFencingActivity
                // A null event does not match ACTION_DOWN, so the method returns false.
                if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    activity.binding.chevronIcon.visibility = View.INVISIBLE
                    activity.binding.sectionLayout.visibility = View.VISIBLE
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hiding the keyboard before the lookup gets it out of the way of the map and
                    // caption.
                    imm.hideSoftInputFromWindow(activity.binding.inputField.windowToken, 0)
                    // A null or blank note skips the geocoder and goes straight to the not-found
                    // state in the else branch.
                    if (!(activity.viewModel.notes.value as String?).isNullOrBlank()) {
                        activity.binding.sectionLayout.visibility = View.VISIBLE
                        val value: String = activity.viewModel.notes.value.toString()
                        var newPlace: Location? = null
                        try {
                            // At most one result is requested, and only the first entry is used.
                            val list: List<Address>? =
                                Geocoder(activity).getFromLocationName(value, 1)
                            // A null result leaves newPlace null, so the error state runs for
                            // it.
                            newPlace = if (list != null) Location("").apply {
                                // An empty result list throws here. The catch below absorbs that
                                // exception, leaving newPlace null.
                                latitude = list[0].latitude
                                longitude = list[0].longitude
                            } else null
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (newPlace != null) {
                            activity.binding.fragmentHost.visibility = View.VISIBLE
                            val position = LatLng(newPlace.latitude, newPlace.longitude)
                            val mapMarker = MarkerOptions().position(position)
                            activity.mMap.clear()
                            activity.mMap.addMarker(mapMarker)
                            // Zoom 14 is passed straight to the map camera, centred on the found
                            // position.
                            activity.mMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(position, 14f)
                            )
                            // The found Location is stored in the view model's date field, and the
                            // text from reverseGeocode goes into category.
                            activity.viewModel.date.value = newPlace
                            activity.viewModel.category.value = activity.reverseGeocode(
                                newPlace.latitude,
                                newPlace.longitude
                            )
                            val desc = ContextCompat.getColor(activity, R.color.place_found_text)
                            activity.binding.captionText.setTextColor(desc)
                            val bundle = Bundle()
                            // Only the exact string "Home" logs the home-address event. Any other
                            // value, including null, logs the company-address event.
                            if (activity.viewModel.description.value == "Home") {
                                activity.firebaseAnalytics.logEvent(
                                    "location_homeaddress_type",
                                    bundle
                                )
                            } else {
                                activity.firebaseAnalytics.logEvent(
                                    "location_company_address_type",
                                    bundle
                                )
                            }
                        }
                        // This is a separate check rather than an else, so it also covers the case
                        // where the geocoder threw and newPlace stayed null.
                        if (newPlace == null) {
                            activity.viewModel.category.value =
                                activity.getString(R.string.place_not_found)
                            val color = ContextCompat.getColor(activity, R.color.warning_red)
                            activity.binding.captionText.setTextColor(color)
                            activity.binding.chevronIcon.visibility = View.GONE
                            activity.viewModel.loading.value = false
                            // Disabling save leaves the user unable to store the failed search
                            // until another lookup succeeds.
                            activity.binding.saveButton.isEnabled = false
                            activity.binding.captionText
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(activity, R.drawable.ic_place_not_found),
                                    null,
                                    null,
                                    null
                                )
                        }
                    } else {
                        activity.viewModel.category.value =
                            activity.getString(R.string.place_not_found)
                        val color = ContextCompat.getColor(activity, R.color.warning_red)
                        activity.binding.captionText.setTextColor(color)
                        activity.binding.chevronIcon.visibility = View.GONE
                        // The not-found icon is drawn at the start of the caption, using its own
                        // intrinsic size.
                        activity.binding.captionText.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(activity, R.drawable.ic_place_not_found),
                            null,
                            null,
                            null
                        )
                        activity.viewModel.loading.value = false
                        activity.binding.saveButton.isEnabled = false
                    }
                    // Returning true consumes the ENTER key-down, whether or not the address was
                    // found.
                    true
                } else {
                    false
                }
            }
        }
    }
}

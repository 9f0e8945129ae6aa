package host

import android.location.Address
import android.location.Geocoder
import android.location.Location
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The phone's geocoder, as far as Robolectric's own shadow leaves it out (it doesn't answer the
 * blocking name lookup of API 33+, which then waits for a geocoding service and times out): the
 * places a test puts on the device; a name finds the places whose address line holds it, a position
 * the places nearest to it.
 */
@Implements(Geocoder::class)
class PhoneGeocoder {
    companion object {
        val places = mutableListOf<Address>()

        @JvmStatic
        @Implementation
        fun isPresent() = true

        @JvmStatic
        @Resetter
        fun reset() = places.clear()
    }

    @Implementation
    fun getFromLocationName(name: String, max: Int, lowerLat: Double, lowerLng: Double, upperLat: Double, upperLng: Double): List<Address> =
        places.filter { it.getAddressLine(0).contains(name, ignoreCase = true) }.take(max)

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
        places.sortedBy { FloatArray(1).also { d -> Location.distanceBetween(latitude, longitude, it.latitude, it.longitude, d) }[0] }.take(max)
}

package app.viewmodel;

import android.location.Location;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.f0_2;

final public class FormViewModel extends ViewModel {
	public FormViewModel() {
	}

	/**
	 * Text fields start as empty strings. Date starts with no value and loading starts false.
	 */
	public final MutableLiveData title = new f0_2<>("");
	public final MutableLiveData description = new f0_2<>("");
	public final MutableLiveData date = new f0_2<>();
	public final MutableLiveData notes = new f0_2<>("");
	public final MutableLiveData category = new f0_2<>("");
	public final MutableLiveData loading = new f0_2<>(false);

	/**
	 * The same six values under the names the geofence screen uses: the user's name, the place type
	 * ("Home" or the office), the typed or found address (input and caption), the picked location,
	 * and whether the save button may be used.
	 */
	public final f0_2<String> nameData = (f0_2<String>) title;
	public final f0_2<String> lType = (f0_2<String>) description;
	public final f0_2<String> valueData = (f0_2<String>) notes;
	public final f0_2<String> captionData = (f0_2<String>) category;
	public final f0_2<Location> currentLocation = (f0_2<Location>) date;
	public final f0_2<Boolean> saveEnabled = (f0_2<Boolean>) loading;
	/** Whether the place's geofence is switched on (cleared when the user turns it off). */
	public final f0_2<Boolean> geofenceEnabled = new f0_2<>(false);
}

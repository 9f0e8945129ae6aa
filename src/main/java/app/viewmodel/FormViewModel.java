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
	public final MutableLiveData title = new MutableLiveData("");
	public final MutableLiveData description = new MutableLiveData("");
	public final MutableLiveData date = new MutableLiveData();
	public final MutableLiveData notes = new MutableLiveData("");
	public final MutableLiveData category = new MutableLiveData("");
	public final MutableLiveData loading = new MutableLiveData(false);

	/**
	 * The geofence screen's state: the user's name, the place type being set ("Home" or the
	 * office), the address found for the picked point (value and caption), the device's last
	 * location, and whether the save button may be used.
	 */
	public final f0_2<String> nameData = new f0_2<>();
	public final f0_2<String> lType = new f0_2<>("");
	public final f0_2<String> valueData = new f0_2<>();
	public final f0_2<String> captionData = new f0_2<>();
	public final f0_2<Location> currentLocation = new f0_2<>();
	public final f0_2<Boolean> saveEnabled = new f0_2<>(false);
	/** Whether the place's geofence is switched on (cleared when the user turns it off). */
	public final f0_2<Boolean> geofenceEnabled = new f0_2<>(false);
}

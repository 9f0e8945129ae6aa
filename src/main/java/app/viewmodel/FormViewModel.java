package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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
}

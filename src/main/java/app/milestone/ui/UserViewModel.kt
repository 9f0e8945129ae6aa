package app.milestone.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivotra.android.milestone.model.UserInfo

/**
 * State of the social users screen (SocialUsersFragment): the signed-in user's info, the users
 * loaded from ActiveUsers page by page, the search and filter inputs, and the filtered results.
 */
class UserViewModel : ViewModel() {
    /** The signed-in user's document, loaded by UserInfoLoader / UserInfoRefresher. */
    val userInfo = MutableLiveData<UserInfo?>()

    /** Users loaded so far, 30 a page; rows are appended in place and the list re-posted. */
    val users = MutableLiveData<MutableList<UserInfo>>(mutableListOf())

    /** Users that matched the last filter query. */
    val userList = MutableLiveData<List<UserInfo>>()

    /** Loaded users narrowed by the search inputs; searched first when a filter is set. */
    val filteredUsers = MutableLiveData<List<UserInfo>>()

    /** Which list the screen shows ("ActiveUser" for the open profiles). */
    val listType = MutableLiveData<String>()

    /** Search inputs; an input equal to its placeholder is stored as "". */
    val job = MutableLiveData<String>()
    val field = MutableLiveData<String>()
    val keyword = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()

    /**
     * The filter sheet's choices under the names the filter query reads: the same values as the
     * labels the sheet's watchers write (ProfileFieldWatcher 1-3 into job, field and keyword).
     */
    val jobTitleFilter get() = job
    val genderFilter get() = this.field
    val ageFilter get() = keyword
}

/*
 * Shows a list of other users drawn from Firestore and wires the search field, filter buttons and
 * list scrolling to handlers that receive this fragment. onAttach registers an activity-result
 * launcher, onCreateView inflates the binding and gets the view model and Firebase instances, and
 * onViewCreated attaches the listeners. The three dropdown binders fill the filter form's
 * AutoCompleteTextViews from string arrays. loadUsers builds a fresh FeedAdapter and fetches up to
 * 30 open active-user profiles, newest first, resuming after lastDocument when it is set. It needs
 * onCreateView to have run and the view model's userInfo to hold a value.
 */
package app.milestone.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.d1_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.w_2

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo

import app.ui.binding.SearchBinding
import app.ui.binding.DrawableTintManager

import app.messages.ViewUtils

import app.milestone.ui2.FeedAdapter
import app.milestone.ui2.UserInfoAdapter

import app.callback.CallbackDispatcher

import kotlinx.coroutines.launch

import androidx.databinding.DataBindingUtil

import androidx.core.content.res.ResourcesCompat

class SocialUsersFragment : Fragment() {

    /**
     * binding, viewModel, auth and fireStore are set in onCreateView and mContext in onAttach;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBinding
    lateinit var viewModel: UserViewModel
    lateinit var mContext: Context

    lateinit var auth: FirebaseAuth
    lateinit var fireStore: FirebaseFirestore
    var helper: UserInfoAdapter? = null
    /**
     * Each loadUsers call replaces this with a new FeedAdapter.
     */
    var adapter: FeedAdapter? = null

    /**
     * Paging cursor: while null, loadUsers fetches from the newest entry; when set, the query
     * resumes just after this snapshot.
     */
    var lastDocument: DocumentSnapshot? = null
    var pendingDocument: DocumentSnapshot? = null
    lateinit var activityLauncher: ActivityResultLauncher<Any?>

    var isRefreshing = false
    // Cleared when a filter query replaces the paged list of active users.
    var hasMore = true
    var isLoading = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Registering here, before the fragment is created, meets the Activity Result API rule
        // that launchers be registered before the CREATED state.
        activityLauncher = (registerForActivityResult(
            d1_2(4),
            CallbackDispatcher(this, 21)
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social, container, false)
        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // Tying layout LiveData bindings to the view lifecycle stops their updates once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        auth = FirebaseAuth.getInstance()
        fireStore = FirebaseFirestore.getInstance()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setClickListener(binding.socialUserFeedbackConstraint, FilterCallbackHandler(this, 3))
        // Starts UserInfoRefresher in the view's lifecycle scope
        lifecycleScope.launch { UserInfoRefresher(this@SocialUsersFragment)() }
        ViewUtils.setClickListener(binding.socialSettingBtn, FilterCallbackHandler(this, 5))
        val searchInputWatcher = ProfileFieldWatcher(this,0)
        binding.searchInput.addTextChangedListener(searchInputWatcher)
        val density = resources.displayMetrics.density
        // 5dp in pixels, e.g. density 3.0 gives 15f, handed to the clear-button touch listener.
        val drawableWidth = 5 * density
        val clearButtonTouchListener = ClearButtonTouchListener(this,drawableWidth)
        binding.searchInput.setOnTouchListener(clearButtonTouchListener)
        val recyclerViewScrollListener = w_2(this, 1)
        binding.resultList.addOnScrollListener(recyclerViewScrollListener)
        val searchEditActionListener = SearchEditorListener(this)
        binding.searchInput.setOnEditorActionListener(searchEditActionListener)
        ViewUtils.setClickListener(binding.userFilterBtn, FilterCallbackHandler(this, 7))
        ViewUtils.setClickListener(binding.userFilterSetJobBtn, FilterCallbackHandler(this, 8))
    }

    /**
     * Fills the job dropdown from the allAgeRanges array; the gender and age binders below follow
     * the same steps with their own arrays and fields.
     */
    fun bindJobDropdown(filterBinding: DrawableTintManager) {
        val jobArray = resources.getStringArray(R.array.allAgeRanges)
        val jobAdapter = ArrayAdapter(mContext, R.layout.dropdown_item_layout, jobArray)
        val jobRef = filterBinding.jobDropdown as AutoCompleteTextView
        jobRef.setAdapter(jobAdapter)
        // A null theme resolves the drawable without theme attributes.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.age_label, null)
        jobRef.setDropDownBackgroundDrawable(drawable)
        jobRef.clearFocus()
    }

    fun bindGenderDropdown(filterBinding: DrawableTintManager) {
        val genderArray = resources.getStringArray(R.array.allGenders)
        val genderAdapter = ArrayAdapter(mContext, R.layout.dropdown_item_layout, genderArray)
        val genderRef = filterBinding.genderDropdown as AutoCompleteTextView
        genderRef.setAdapter(genderAdapter)
        val genderDrawable = ResourcesCompat.getDrawable(resources, R.drawable.age_label, null)
        genderRef.setDropDownBackgroundDrawable(genderDrawable)
        genderRef.clearFocus()
    }

    fun bindAgeDropdown(filterBinding: DrawableTintManager) {
        val ageArray = resources.getStringArray(R.array.allAges)
        val ageAdapter = ArrayAdapter(mContext, R.layout.dropdown_item_layout, ageArray)
        val ageRef = filterBinding.ageDropdown as AutoCompleteTextView
        ageRef.setAdapter(ageAdapter)
        val ageDrawable = ResourcesCompat.getDrawable(resources, R.drawable.age_label, null)
        ageRef.setDropDownBackgroundDrawable(ageDrawable)
        ageRef.clearFocus()
    }

    companion object {
        /**
         * Also callable from Java as a static method of SocialUsersFragment.
         */
        @JvmStatic
        fun loadUsers(fragment: SocialUsersFragment) {
            // Throws NullPointerException if userInfo has no value yet and ClassCastException if
            // it is not a UserInfo.
            val info = fragment.viewModel.userInfo.value!! as UserInfo
            val feedAdapter = FeedAdapter(info)
            fragment.adapter = feedAdapter
            // A new adapter is attached even when lastDocument is set and a later page is being
            // fetched.
            fragment.binding.resultList.adapter = feedAdapter
            fragment.viewModel.listType.value = "ActiveUser"
            val activeUserRef = fragment.fireStore.collection("ActiveUsers")
            val activeUser = fragment.fireStore.collection("User").document(
                fragment.auth.currentUser?.uid.toString()
            )
            // Excludes the entry whose reference is the current user's document and keeps only
            // open profiles, newest by time first.
            var query = activeUserRef.whereNotEqualTo("reference", activeUser).whereEqualTo("profileOpen", true)
                .orderBy("time", Query.Direction.DESCENDING).limit(30)
            val lastDoc = fragment.lastDocument
            if (lastDoc != null) {
                // E.g. with lastDocument at the 30th result, this call returns results 31 to 60.
                query = query.startAfter(lastDoc)
            }
            // The query runs asynchronously; only the success result reaches the fragment, through
            // ResultCallbackListener.
            query.get().addOnSuccessListener(ResultCallbackListener(
                FilterCallbackHandler(fragment,0), 0
            ))
        }
    }

}

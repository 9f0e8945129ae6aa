/*
 * Lists either the followers or followings of a profile or, when that list is empty and the
 * profile is the user's own, recently active users. The "type" extra picks the heading label and
 * empty-state message, and "followList" carries the user ids to show. For a non-empty list, each
 * id is fetched from the User collection, and every result is handed to a UserLoadCallback
 * together with its index. Otherwise, for "me", a ten-user query on ActiveUsers feeds a
 * FeedAdapter through UserListCallback. In any other case, only the title text is shown.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.social

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.callbacks.UserListCallback
import app.listeners.MultiPurposeListener
import app.messages.operator
import app.milestone.ui2.FeedAdapter
import app.purchase.StepCounterActivity
import app.translate.UserLoadCallback
import app.ui.binding.RecyclerPanelBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.UserInfo
import social.ListViewModel

class FollowActivity: StepCounterActivity(){

    lateinit var binding: RecyclerPanelBinding
    lateinit var viewModel: ListViewModel
    private lateinit var firestore: FirebaseFirestore
    private lateinit var auth13: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_follow)
        viewModel = ViewModelProvider(this)[ListViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        firestore = FirebaseFirestore.getInstance()
        auth13 = FirebaseAuth.getInstance()

        // Only the exact string "follower" gives "Follower"; any other value, including a missing
        // extra, yields "Following".
        viewModel.followType.value = if (intent.getStringExtra("type") == "follower")
            "Follower"
        else "Following"

        viewModel.authUserInfo.value = if(Build.VERSION.SDK_INT > 32){
            intent.getParcelableExtra("authUserInfo",
                UserInfo::class.java)
        } else
            intent.getParcelableExtra("authUserInfo")

        if(viewModel.followType.value == "Follower")
            viewModel.emptyMessage.value = getString(R.string.no_followers)
        else viewModel.emptyMessage.value = getString(R.string.no_followings)

        viewModel.followList.value = intent.getStringArrayListExtra("followList")

        binding.socialFollowBackBtn.operator { finish() }
        binding.socialFollowHomeBtn.operator { finish() }

        // A null or empty followList skips the per-id fetch and drops into the "me" check or the
        // title-only branch.
        if(!(viewModel.followList.value.isNullOrEmpty())) {
            binding.contentLayout.visibility = View.GONE
            //load followers or following
            viewModel.followList.value?.forEachIndexed { index, id ->
                firestore.collection("User")
                    .document(id).get()
                    .addOnSuccessListener(UserLoadCallback(index, this))
            }
        } else if(intent.getStringExtra("userInfo") == "me"){
            binding.titleText.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            // The "me" branch requires the authUserInfo extra, because the adapter is built from
            // it with a non-null assertion.
            val adapter = FeedAdapter(viewModel.authUserInfo.value!!)
            binding.recyclerView.adapter = adapter
            //load recent users
            val query = firestore.collection("ActiveUsers")
                .whereNotEqualTo("reference", firestore.collection("User")
                    .document(auth13.currentUser?.uid.toString()))
                .whereEqualTo("profileOpen", true)
                .orderBy("time", Query.Direction.DESCENDING).limit(10)
                // The query keeps ActiveUsers entries whose reference is not the signed-in user's
                // User document and whose profileOpen is true, newest time first, capped at 10;
                // matching documents go to UserListCallback with this adapter.
                query.get().addOnSuccessListener(
                    UserListCallback(this, adapter))
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
        }

        //listen for window insets on the root layout
        findViewById<View>(R.id.motherLayout).let {
            ViewCompat.setOnApplyWindowInsetsListener(it, MultiPurposeListener(0))
        }

    }

    companion object{
        const val initialValue = 0
    }
}

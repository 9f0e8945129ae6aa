/*
 * Shows the current user's received messages from the "messages" subcollection under
 * ReceiveMessages. The data comes from a Firestore snapshot listener that is handed this activity
 * as its SocialNotiListener. showNotifications keeps the list in the view model and shows it
 * sorted. Tapping an item marks it read in Firestore, using a document id equal to its send time
 * in milliseconds, and opens the sender's detail screen. The sender's UserInfo comes from the view
 * model's userMap cache or is fetched from the User collection. openSchedulerForItem marks the
 * item read in the same way and opens the scheduler on a date taken from the title, and the
 * listener is detached in onDestroy.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.chatbot.listener.SocialNotiListener
import app.helpers.MiscHelpers
import app.messages.setSafeClick
import app.milestone.ui2.FeedAdapter
import app.purchase.StepCounterActivity
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import app.ui.binding.ListItemBindingBase
import lanbera.MarkAllCheckedClickListener
import lanbera.LanbeRaViewModel
import java.util.regex.Pattern

class LanbeRaActivity : StepCounterActivity(), SocialNotiListener {

    lateinit var binding: ListItemBindingBase
    lateinit var adapter: FeedAdapter
    lateinit var viewModel: LanbeRaViewModel

    lateinit var firestore: FirebaseFirestore
    /**
     * Kept so onDestroy can remove the snapshot listener. Otherwise the listener would keep
     * delivering updates to a destroyed activity.
     */
    private var messagesRegistration: ListenerRegistration? = null

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    companion object {
        const val zeroValue = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_social_notification)

        viewModel = ViewModelProvider(this)[LanbeRaViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // SDK_INT > 32 means API 33 or later, where the class-typed getParcelableExtra exists.
        // Older devices use the generic form.
        viewModel.userInfo.value = if (Build.VERSION.SDK_INT > 32)
            intent.getParcelableExtra("authUserInfo", UserInfo::class.java)
        else
            intent.getParcelableExtra<UserInfo>("authUserInfo")

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        setSafeClick(binding.lanbeRaBackBtn) {
            finish()
        }

        setSafeClick(binding.lanbeRaAllReadBtn, MarkAllCheckedClickListener(this))

        adapter = FeedAdapter(this)
        binding.recyclerView.adapter = adapter

        val fetchRef = MiscHelpers.subCollection(auth.currentUser?.uid, firestore.collection("ReceiveMessages"), "messages")
        // The messages, titled with their senders' names (SnapshotListener's inbox branch).
        messagesRegistration = fetchRef.addSnapshotListener(app.goal.viewmodel.SnapshotListener(this, 7))


        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onDestroy() {
        messagesRegistration?.remove()
        messagesRegistration = null
        super.onDestroy()
    }

    /**
     * The intent carries the viewer's authUserInfo in both branches. Checked items skip the
     * Firestore write and only look up the sender. The sender lookup tries the cached userMap
     * first, and on a cache miss the activity starts only once the User document has loaded.
     */
    override fun onItemClick(item: LanbeRaData) {
        val intent = Intent(this, UsersScheduleDetailInfoActivity::class.java).apply {
            putExtra("authUserInfo", viewModel.userInfo.value)
        }
        if (item.isCheck) {
            if (viewModel.userMap.value?.containsKey(item.from) == true) {
                intent.putExtra("userInfo", viewModel.userMap.value?.get(item.from))
                startActivity(intent)
            } else {
                firestore.collection("User").document(item.from).get()
                    .addOnSuccessListener { document ->
                        intent.putExtra("userInfo", document.toObject(UserInfo::class.java))
                        startActivity(intent)
                    }
            }
        } else {
            // The message document id is the send time in epoch milliseconds as a string. If
            // sendDate is null, date.toString() yields "null" and that id is used.
            val sendDate = item.sendDate?.toDate()
            val date = sendDate?.time

            // The in-memory flag changes at once, and the Firestore update runs without being
            // awaited before navigation.
            item.isCheck = true
            MiscHelpers.subCollection(
                auth.currentUser?.uid,
                firestore.collection("ReceiveMessages"),
                "messages"
            )
                .document(date.toString())
                .update("isCheck", true, "checkDate", Timestamp.now())
            if (viewModel.userMap.value?.containsKey(item.from) == true) {
                intent.putExtra("userInfo", viewModel.userMap.value?.get(item.from))
                startActivity(intent)
            } else {
                firestore.collection("User").document(item.from).get()
                    .addOnSuccessListener { document ->
                        intent.putExtra("userInfo", document.toObject(UserInfo::class.java))
                        startActivity(intent)
                    }
            }
        }
    }

    override fun openSchedulerForItem(item: LanbeRaData) {
        // Only unchecked items are written. An item that is already read goes straight to the
        // scheduler.
        if (!item.isCheck) {
            val sendDate = item.sendDate?.toDate()
            val date = sendDate?.time
            MiscHelpers.subCollection(
                auth.currentUser?.uid,
                firestore.collection("ReceiveMessages"), "messages")
                .document(date.toString())
                .update("isCheck", true, "checkDate", Timestamp.now())
        }
        val intent = Intent(this, SchedulerActivity::class.java)
        intent.putExtra("type", "todo")
        // Pick the yyyy.MM.dd date out of the title and pass it on as yyyy-MM-dd
        val matcher = Pattern.compile("\\b\\d{4}\\.\\d{2}\\.\\d{2}\\b").matcher(item.title)
        // Only the first match is used, for example 2024.01.15 becomes 2024-01-15. If the title
        // holds no such date, the "date" extra is null.
        val foundDate = if (matcher.find()) matcher.group() else null
        intent.putExtra("date", foundDate?.replace(".", "-"))
        startActivity(intent)
    }

    override fun showNotifications(items: List<LanbeRaData>?) {
        viewModel.notifications.value = items

        binding.apply {
            // The list is shown and the animation view is hidden whenever this is called, even
            // when items is null or empty.
            recyclerView.visibility = View.VISIBLE
            animView.visibility = View.GONE
        }
        // compareBy on !isCheck puts checked items first, because false sorts before true, and
        // within each group the newest sendDate comes first. A null list clears the adapter, and
        // the callback scrolls to the top once the diff has been applied.
        adapter.submitList(items?.sortedWith(compareBy<LanbeRaData>{!it.isCheck }.thenByDescending { it.sendDate })) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

}

package app.home.calendar

import android.net.ConnectivityManager
import app.callbacks.FirestoreEventListener
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment

//  인터넷 연결 상태 확인
suspend fun HomeFragment.attachListeners() {

    // Cleared before the network check, so with no network the categories stay empty.
    viewModel.categories.value?.clear()

//    서버 연결 확인
    val cm = mContext.getSystemService(ConnectivityManager::class.java)
    val active = cm.activeNetwork
    // With no active network no listener is attached, and listenerRegistration keeps its earlier
    // value.
    if (active != null) {
        listenerRegistration = db
            .collection("User").document(auth.uid.toString())
            .collection("category_list")
            .addSnapshotListener(
                FirestoreEventListener(
                    3,
                    this,
                    db.collection("User").document(auth.uid.toString()).collection("action_plan_list"),
                )
            )
    }
}

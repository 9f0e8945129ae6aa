/*
 * Hosts the onboarding flow: it binds the layout to ItemViewModel, gives that ViewModel the
 * Firebase auth, Firestore and analytics instances, and attaches the onboarding navigation graph
 * to the nav host fragment. While the activity lives, it listens to the signed-in user's document
 * in the "User" collection, and onDestroy removes that listener. A touch down outside a focused
 * text field clears its focus and hides the keyboard.
 */
package com.brivotra.android.milestone.ui.onboarding

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.purchase.StepCounterActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.brivotra.android.milestone.R
import app.ui.binding.ConstraintBindingBase
import app.goal.viewmodel.SnapshotListener
import app.listeners.ItemViewModel
import app.listeners.MultiPurposeListener
import app.setting.DestinationChangedListener

class OnboardingActivity : StepCounterActivity() {

    private lateinit var binding: ConstraintBindingBase
    lateinit var viewModel: ItemViewModel

    private lateinit var fireStore2: FirebaseFirestore
    private lateinit var analytics: FirebaseAnalytics
    private var userListener: ListenerRegistration? = null
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)

        // ViewModel
        viewModel = ViewModelProvider(this).get(ItemViewModel::class.java)

        // Bind viewmodel to DataBinding
        binding.viewModel = viewModel

        // Set the eventual lifecycle owner
        binding.lifecycleOwner = this

        auth = FirebaseAuth.getInstance()
        fireStore2 = FirebaseFirestore.getInstance()

        analytics  = FirebaseAnalytics.getInstance(this)

        // These are filled before the navigation graph is attached below, so code that reads them
        // from the ViewModel finds them set.
        viewModel.auth.value = auth
        viewModel.firestore.value = fireStore2
        viewModel.analytics.value = analytics

        // Needs a signed-in user, since currentUser!! throws otherwise. The registration is kept
        // so onDestroy can stop Firestore from delivering snapshots to this activity after it is
        // gone.
        userListener = fireStore2.collection("User").document(auth.currentUser!!.uid).addSnapshotListener(SnapshotListener(this, 3))

        // The cast throws if R.id.nav_host_fragment is not a NavHostFragment. The graph is
        // inflated and set here with no start arguments.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.on_boarding_nav_graph)
        navController.setGraph(graph, null)

        navController.addOnDestinationChangedListener(DestinationChangedListener(this, 1))
        
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), MultiPurposeListener(0))
    }

    override fun onDestroy() {
        userListener?.remove()
        userListener = null
        super.onDestroy()
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 檢查用戶是否觸碰了其他元素
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // The focused field's visible rect is compared with the raw touch point. A tap
                // inside the field leaves focus alone, while a tap elsewhere drops focus and hides
                // the keyboard. The event still goes to super, so the tapped view receives it as
                // usual.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}

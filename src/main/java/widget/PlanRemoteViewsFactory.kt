package widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import app.callbacks.FirestoreEventListener
import app.color.GraphResponseHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import app.helpers.MiscHelpers
import java.time.LocalDate

class PlanRemoteViewsFactory(val context: Context) :
    RemoteViewsService.RemoteViewsFactory {

    /**
     * Public and mutable, so the listener that receives this factory can reach it; row positions
     * index straight into it.
     */
    val plans = ArrayList<ActionPlan>()

    /**
     * Null before the first signed-in load and after onDestroy; keeping it lets the next load
     * detach the previous listener.
     */
    private var registration: ListenerRegistration? = null

    override fun onCreate() {
        // Load plans when factory is created
        loadPlans()
    }

    /**
     * When signed out, nothing is queried and plans keeps its current contents. Each call
     * replaces the snapshot listener of the call before, so it filters by today's date.
     */
    fun loadPlans() {
        val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
        val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
        if (mAuth.currentUser != null) {
            registration?.remove()
            // LocalDate.now() is taken once per call, so an attached listener keeps the date it
            // was created with until loadPlans runs again.
            registration = MiscHelpers.subCollection(
                mAuth.currentUser?.uid,
                firestore.collection("User"),
                "action_plan_list"
            )
                .addSnapshotListener(
                    FirestoreEventListener(
                        2,
                        LocalDate.now(),
                        this@PlanRemoteViewsFactory
                    )
                )

        }
    }

    /**
     * Runs when the host is told the list data changed, such as through
     * notifyAppWidgetViewDataChanged, so each refresh re-attaches the listener with a fresh date.
     */
    override fun onDataSetChanged() {
        // Reload plans when data changes
        loadPlans()
    }

    override fun onDestroy() {
        // Clear plans when factory is destroyed
        registration?.remove()
        registration = null
        plans.clear()
    }

    override fun getCount(): Int {
        return plans.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.todo_item)

        val theme = context.getSharedPreferences("app_theme", Context.MODE_PRIVATE)
            .getString("color_theme", "Color-full")

        // plans is never null, so this check only catches an empty list; the row is then hidden
        // and plans[position] is never read.
        if (plans.isNullOrEmpty()) {
            remoteViews.setViewVisibility(R.id.entireTodo, View.GONE)
        } else {
            // Set data for each item
            remoteViews.setViewVisibility(R.id.entireTodo, View.VISIBLE)
            remoteViews.setTextViewText(
                R.id.action_plan_title,
                plans[position].title
            )
            // RemoteViews takes no Drawable object, so the icon is tinted here and rendered into a
            // Bitmap that setImageViewBitmap can send to the widget host.
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.folder_dash)

            drawable?.setColorFilter(
                GraphResponseHelper.getColorFilter(
                    context,
                    plans[position].color,
                    theme.toString()
                )
            )

            // A BitmapDrawable already holds pixels and is used as is; other drawables are drawn
            // onto a new ARGB_8888 canvas.
            val bitmap: Bitmap = when {
                drawable is BitmapDrawable -> {
                   drawable.bitmap
                }
                drawable is ColorDrawable -> {
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
                        val canvas = Canvas(this)
                        drawable.draw(canvas)
                    }
                }
                else -> {
                    // Drawables with no intrinsic size report -1, so any size of 0 or below falls
                    // back to 1 pixel; for example, width -1 and height 24 give a 1 by 24 bitmap.
                    Bitmap.createBitmap(
                        drawable?.intrinsicWidth!!.takeIf { it > 0 } ?: 1,
                        drawable?.intrinsicHeight!!.takeIf { it > 0 } ?: 1,
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        val canvas = Canvas(this)
                        // Bounds must match the canvas, because a freshly loaded drawable has
                        // empty bounds and would leave the bitmap blank.
                        drawable?.setBounds(0, 0, canvas.width, canvas.height)
                        drawable?.draw(canvas)
                    }
                }
            }

            remoteViews.setImageViewBitmap(
                R.id.action_plan_theme,
                bitmap
            )

            // Set click action (optional)
            val fillInIntent = Intent() // Define fillInIntent for each item if needed
            // The empty fill-in intent is merged into the pending intent template set on the list,
            // so tapping a row fires that template with nothing added.
            remoteViews.setOnClickFillInIntent(R.id.entireTodo, fillInIntent)
        }

        return remoteViews
    }

    /**
     * Returning null lets the host show its default loading view while rows are built.
     */
    override fun getLoadingView(): RemoteViews? {
        // Provide a loading view if needed
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are just positions, so they shift whenever rows move; hasStableIds returns false to
     * match.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }
}

/*
 * Checks the app's home-screen widget under Robolectric, with WidgetHost standing in for the
 * launcher's widget host. The test first boots and launches the app, then closes its screens and
 * stores a colour theme and three plans. It then creates the widget through the shadowed
 * AppWidgetManager and reads the widget's own views. It reads the list rows separately through
 * AppHost.widgetRows. Last, it checks which activity the widget's button starts, both before and
 * after signing out.
 */
package com.brivotra.android.milestone.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.auth.FirebaseAuth
import host.AppHost
import host.WidgetHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.time.LocalDate

/** Job 60: the home-screen widget shows today's open plans; its button opens the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WidgetHost::class])
class AppWidgetTest {
    /**
     * Ends the activities, services and service-binding records, so that the next test starts as a
     * fresh process; stored preferences stay.
     */
    @After
    fun leave() = AppHost.leave()

    /**
     * Each of the ten rounds advances the main looper by 100 ms and also sleeps in real time, so
     * that background threads can post their results back.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    /**
     * Returns the next activity intent queued on the application, which is the one the click
     * started.
     */
    private fun opened(button: View): Intent {
        button.performClick()
        return shadowOf(AppHost.app).nextStartedActivity
    }

    @Test
    fun theWidgetListsTodaysOpenPlansInTheThemeColourAndOpensTheScheduler() {
        AppHost.boot()
        AppHost.launch()
        // The app has run once and its screens are closed before the test writes its data.
        AppHost.leave()
        val app = AppHost.app
        app.getSharedPreferences("app_theme", 0).edit().putString("color_theme", "Blade Runner Midnight").commit()
        Home.plan(Home.user(), "Write the report")
        Home.plan(Home.user(), "Call home", done = true)
        // Of the three plans, only "Write the report" is both open and dated today, so the count
        // reads "1" and it is the only row.
        Home.plan(Home.user(), "Pay rent", date = LocalDate.now().minusDays(1))

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(AppWidget::class.java, R.layout.app_widget)
        idle()
        val widget = widgets.getViewFor(id)
        assertEquals("1", widget.findViewById<TextView>(R.id.daily_goal).text.toString())
        // The intent carries the widget id, as the launcher passes it to the collection service.
        val rows = AppHost.widgetRows(Intent(app, RemoteViewService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        assertEquals(listOf("Write the report"), rows.map { it.findViewById<TextView>(R.id.action_plan_title).text.toString() })
        // Reading the centre pixel keeps the colour check away from the drawable's edges.
        val mark = (rows[0].findViewById<ImageView>(R.id.action_plan_theme).drawable as BitmapDrawable).bitmap
        assertEquals(app.getColor(R.color.theme_blade_runner_midnight_one), mark.getPixel(mark.width / 2, mark.height / 2))
        System.getProperty("png.dir")?.let { dir ->
            widget.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY))
            widget.layout(0, 0, 640, 160)
            // The header is 160 px tall and each row adds 60 px, so one row gives a 640×220 image.
            val png = Bitmap.createBitmap(640, 160 + 60 * rows.size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(png)
            widget.draw(canvas)
            rows.forEach { row ->
                row.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
                row.layout(0, 0, 640, 60); canvas.translate(0f, 160f); row.draw(canvas)
            }
            File(dir, "widget.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val signedIn = opened(widget.findViewById(R.id.widget_setting))
        assertEquals(SchedulerActivity::class.java.name, signedIn.component!!.className)
        assertEquals("widget", signedIn.getStringExtra("type"))

        // Signed out, a refresh of the widget points its button at the start screen.
        FirebaseAuth.getInstance().signOut()
        // The refresh rebuilds the widget's views; WidgetHost ignores updates that carry no views,
        // so the widget keeps showing views in the meantime.
        widget.findViewById<View>(R.id.widgetRefresh).performClick()
        idle()
        // The views are fetched again because the refresh replaced the earlier ones.
        val signedOut = opened(widgets.getViewFor(id).findViewById(R.id.widget_setting))
        assertEquals(MainActivity::class.java.name, signedOut.component!!.className)
    }
}

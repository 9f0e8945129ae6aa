/*
 * Base activity that counts today's steps from the hardware step counter into SharedPreferences
 * and sets up Firebase, Play Billing and in-app update listening. onCreate creates the services
 * and registers the date-change receiver. onResume, only when a network is available, registers
 * the update and sensor listeners, connects billing and queries subscription history; otherwise it
 * closes the app. onPause and onDestroy remove those registrations. Today's count is stored under
 * the ISO date key, as the sensor's cumulative value minus the stored lastStep and totalStep
 * offsets.
 */
package app.purchase

import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.barcode.MatrixEncoder
import app.listeners.MultiPurposeListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.broadcastReceiver.DateChangeReceiver
import kotlinx.coroutines.launch
import java.time.LocalDate
import kotlin.system.exitProcess

abstract class StepCounterActivity : AppCompatActivity(), SensorEventListener {

    private var stepSensor: Sensor? = null
    private lateinit var sensorManager: SensorManager
    /**
     * A single instance, so the same listener is registered in onResume and unregistered in
     * onDestroy.
     */
    private val updateListener = UpdateStateHandler(this)
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    lateinit var billingClient: BillingClient
    /**
     * The platform's step counter sensor type value; the same constant filters events in
     * onSensorChanged.
     */
    private val stepSensorType = 19
    lateinit var auth: FirebaseAuth
    lateinit var fireStore: FirebaseFirestore
    private val dateChangeReceiver = DateChangeReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Initial step counter sensor
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Null when the device has no step counter.
        stepSensor = sensorManager.getDefaultSensor(stepSensorType)
        //Initial Firebase
        auth = FirebaseAuth.getInstance()
        fireStore = FirebaseFirestore.getInstance()
        billingClient = BillingClient.newBuilder(this)
            .setListener(MultiPurposeListener(1))
            .enablePendingPurchases()
            .build()
        //Initial step count date change receiver
        registerReceiver(dateChangeReceiver, IntentFilter().apply {
            addAction("android.intent.action.DATE_CHANGED")
        })
        //uncaughtException Handler
        Thread.setDefaultUncaughtExceptionHandler(ListenerAdapter(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(updateListener)
        unregisterReceiver(dateChangeReceiver)
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // With no active default network, the user is told and finishAffinity closes this task's
        // activities instead of registering anything.
        if (getSystemService(ConnectivityManager::class.java)!!.activeNetwork != null) {
            appUpdateManager.registerListener(updateListener)
            sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)
            billingClient.startConnection(MatrixEncoder(2))
            lifecycleScope.launch {
                queryPurchaseHistory(QueryPurchaseHistoryParams.newBuilder().setProductType("subs"))
            }
        } else {
            Toast.makeText(this, "Please connect your cell phone to the network", Toast.LENGTH_SHORT)
                .show()
            finishAffinity()
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (sensorEvent?.sensor != null) {
            if (sensorEvent.sensor.type == stepSensorType) {
                val sharedPreferences = getSharedPreferences("stepsData", MODE_PRIVATE)
                val stepsDataPreferences = sharedPreferences.edit()
                // Takes the update path only when the counter was initialized and today's key
                // exists. On a new day the key is missing, so getInt returns -1 and the else
                // branch rebases at the current reading.
                if (sharedPreferences.contains("isFirst") && (sharedPreferences.getInt(
                        LocalDate.now().toString(),
                        -1
                    ) >= 0)
                ) {
                    val sensorSteps = (sensorEvent.values[0]).toInt()
                    val totalStep = sharedPreferences.getInt("totalStep", 0)
                    val storedToday = sharedPreferences.getInt(LocalDate.now().toString(), 0)
                    var lastStep = sharedPreferences.getInt("lastStep", 0)
                    //Sensor counter restarted from zero (device reboot): keep today's steps
                    if (sensorSteps - lastStep - totalStep < storedToday) {
                        // Example: lastStep 1000, totalStep 0, storedToday 50. After a reboot the
                        // sensor reads 10, giving -990 < 50, so lastStep becomes -50 and today's
                        // value becomes 10 + 50 = 60.
                        lastStep = -storedToday - totalStep
                        stepsDataPreferences.putInt("lastStep", lastStep)
                    }
                    stepsDataPreferences.putInt(
                        LocalDate.now().toString(),
                        sensorSteps - lastStep - totalStep
                    )
                } else {
                    stepsDataPreferences.putBoolean("isFirst", true)
                    // The current cumulative reading becomes the baseline, so today starts at
                    // zero.
                    stepsDataPreferences.putInt("lastStep", sensorEvent.values[0].toInt())
                    stepsDataPreferences.putInt("totalStep", 0)
                    stepsDataPreferences.putInt(LocalDate.now().toString(), INITIAL_ZERO)
                }
                // commit writes synchronously, so the next event reads the updated values.
                stepsDataPreferences.commit()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    companion object {
        const val INITIAL_ZERO = 0
    }

    fun restartApp() {
        val packageManager = packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        // Throws IllegalStateException if the package has no launch intent.
        checkNotNull(intent)
        val componentName = intent.component
        // Clears the task and starts the launcher activity fresh; exitProcess then ends the
        // current process.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        startActivity(mainIntent)
        exitProcess(0)
    }
}

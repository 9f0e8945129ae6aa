package app.ui.binding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.brivotra.android.milestone.R
import databinding.ActivityTranslateV2Binding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Layouts of three screens, inflated through DataBindingUtil as the screens do, give the binding
 * class each screen casts to (through the app's mapper), with the views it looks up found.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    private fun inflate(layout: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        return DataBindingUtil.inflate(inflater, layout, null, false)
    }

    @Test
    fun screensGetTheirBindingsWithTheirViews() {
        val home = inflate(R.layout.fragment_home)
        assertTrue(home is BaseCalendarScreenBinding)
        assertNotNull((home as BaseCalendarScreenBinding).actionPlanRecycler)

        val settings = inflate(R.layout.fragment_setting)
        assertTrue(settings is SettingsScreenBinding)
        assertNotNull((settings as SettingsScreenBinding).billingStatusText)

        val translate = inflate(R.layout.activity_translate_v2)
        assertTrue(translate is ActivityTranslateV2Binding)
        assertNotNull((translate as ActivityTranslateV2Binding).langFromTextView)
    }
}

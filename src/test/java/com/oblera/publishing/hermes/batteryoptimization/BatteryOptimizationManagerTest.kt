/*
 * Checks under Robolectric when BatteryOptimizationManager asks the user about battery
 * optimization, and that the continuation given to openBatteryOptimizationDialogIfNecessary runs
 * exactly once per call whether or not it asks. Both tests share one manager whose storage wraps
 * shared preferences named "battery". The first test calls the manager twice on that manager: the
 * first call must show a dialog, and the second must not ask again. The second test marks the
 * package as already exempt, so the first call must not ask either.
 */
package com.oblera.publishing.hermes.batteryoptimization

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.PowerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BatteryOptimizationManagerTest {

    /**
     * Each test gets a freshly set-up activity; the dialog is shown on it, and its power manager
     * is the one the exemption test adjusts.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val manager = BatteryOptimizationManager(
        BatteryOptimizationStorageImpl(activity.getSharedPreferences("battery", Context.MODE_PRIVATE))
    )

    @Test
    fun `an optimized app asks once, and playback goes on after the answer`() {
        var continued = 0
        // The continuation must not run while the dialog is still open; only pressing a button
        // lets playback go on.
        manager.openBatteryOptimizationDialogIfNecessary(activity) { continued++ }
        assertEquals(0, continued)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling the main looper lets any work the click posted run before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, continued)

        // Resetting the shadow clears the latest dialog, so the null check below proves the second
        // call showed none.
        ShadowDialog.reset()
        manager.openBatteryOptimizationDialogIfNecessary(activity) { continued++ }
        assertEquals(2, continued)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun `an app already exempt is not asked`() {
        // Marking the package as ignoring battery optimizations in the PowerManager shadow is what
        // makes the manager skip the dialog and continue at once.
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        var continued = 0
        manager.openBatteryOptimizationDialogIfNecessary(activity) { continued++ }
        assertEquals(1, continued)
        assertNull(ShadowDialog.getLatestDialog())
    }
}

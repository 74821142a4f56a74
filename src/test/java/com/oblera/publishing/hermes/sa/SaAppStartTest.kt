/*
 * Checks that the application under test is SaApp and that its launch initializers run. The push
 * channel's "global-channel" appearing is the sign that they have run.
 */
package com.oblera.publishing.hermes.sa

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * This class does not extend RunningApp, so no stub servers are running.
 */
@RunWith(RobolectricTestRunner::class)
class SaAppStartTest {

    @Test
    fun `the app starts through SaApp and runs the launch initializers`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // the push channel initializer is one of the launch set; its work runs off the main thread
        val deadline = System.currentTimeMillis() + 60_000
        // The channels are created off the main thread, so the loop idles the main looper until
        // any channel appears or 60 s pass.
        while (notifications.notificationChannels.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(notifications.notificationChannels.any { it.id == "global-channel" })
    }
}

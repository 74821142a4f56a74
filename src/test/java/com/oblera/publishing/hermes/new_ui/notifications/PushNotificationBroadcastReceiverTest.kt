/*
 * Sends the receiver's own open intent through the application context under Robolectric and
 * checks two results. The receiver must start MainActivity on the push's link with a
 * Referrer.PushNotification extra built from the same four values. It must also report exactly one
 * PushEvent with the Open action to the registered trackers.
 */
package com.oblera.publishing.hermes.new_ui.notifications

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.events.PushEvent
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationBroadcastReceiverTest {

    @Test
    fun `opening a push opens its link in MainActivity, with the push as referrer, and tracks it`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val tracked = mutableListOf<Event>()
        // A recording tracker collects every event sent during the broadcast. Only PushEvents are
        // compared below, so any other events don't affect the result.
        Tracker.addTracker(object : Tracker { override fun track(event: Event) { tracked += event } })
        val url = "https://news.example/sport"

        context.sendBroadcast(
            PushNotificationBroadcastReceiver.getIntent(context, PushNotificationBroadcastReceiver.ACTION_OPEN, "42", url, "Sport", "global-channel"),
        )
        // The broadcast is delivered on the main looper, which must be idled before the started
        // activity and the tracked events can be read.
        shadowOf(Looper.getMainLooper()).idle()

        // The expected referrer takes the same four values, in the same order, that were passed to
        // getIntent, so equality shows they all arrive unchanged.
        val push = Referrer.PushNotification("42", url, "Sport", "global-channel")
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(url, opened.dataString)
        assertEquals(push, opened.getSerializableExtra(MainActivity.EXTRA_REFERRER))
        assertEquals(listOf(PushEvent.Action.Open to push), tracked.filterIsInstance<PushEvent>().map { it.action to it.pushReferrer })
    }
}

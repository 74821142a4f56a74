/*
 * Exercises the Unicorn event inspector activity under Robolectric. Events are tracked through a
 * real PulseTrackerAndroid whose UnicornInterceptor feeds UnicornEvents. The activity is then
 * launched, and its list, filter sheets, key-path sheet and details search are driven by clicks.
 * The main looper is idled after each click, so posted UI work runs before views are read.
 * UnicornEvents is shared, so it is cleared before each test.
 */
package com.oblera.pulse.unicorn.android.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.oblera.pulse.android.unicorn.domain.UnicornEvents
import com.oblera.pulse.android.unicorn.network.UnicornInterceptor
import com.oblera.pulse.tracker.shared.PulseTrackerAndroid
import com.oblera.pulse.tracker.shared.configuration.ConfigEnvironment
import com.oblera.pulse.unicorn.R
import com.oblera.stubs.StubServer
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The inspector is a debug screen of the Pulse SDK: it runs in a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityUnicornTest {

    private lateinit var server: StubServer

    @Before
    fun startStubs() {
        server = StubServer.startAll()
        // Clearing here keeps events tracked by an earlier test out of this test's list.
        UnicornEvents.clear()
    }

    @After
    fun stopStubs() = server.close()

    @Test
    fun inspectorListsTrackedEventsAndFiltersThemByType() {
        // Three events with two types: View twice, Engagement once.
        trackEvents(listOf("View", "Engagement", "View").map { type -> buildJsonObject { put("@type", type) } })

        val activity = Robolectric.buildActivity(ActivityUnicorn::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.fragment_unicorn_event_list_recycler_view)
        assertEquals(3, list.adapter!!.itemCount)

        // Opens the filter sheet; the idle lets the fragment show before topFragment reads it.
        activity.findViewById<View>(R.id.fragment_unicorn_event_list_action_button_filter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // topFragment is the newest child fragment, here the filter sheet; its event-type row
        // opens the type sheet.
        topFragment(activity).requireView().findViewById<View>(R.id.bottom_sheet_event_filter_event_type).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = topFragment(activity).requireView()
        val boxes = sheet.findViewById<LinearLayout>(R.id.bottom_sheet_filter_event_type_filter_wrapper)
        // Each type appears once, and Engagement comes first even though View was tracked first.
        assertEquals(listOf("Engagement", "View"), (0 until boxes.childCount).map { (boxes.getChildAt(it) as CheckBox).text.toString() })
        // Ticking View, the second box, makes the confirm label count the matching events, two
        // Views.
        boxes.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Show 2 events", sheet.findViewById<Button>(R.id.bottom_sheet_filter_event_type_button_confirm).text.toString())

        sheet.findViewById<Button>(R.id.bottom_sheet_filter_event_type_button_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter!!.itemCount)
        // The badge counts one active filter, not the events it matches.
        assertEquals("1", activity.findViewById<android.widget.TextView>(R.id.fragment_unicorn_event_list_action_button_filter_badge).text.toString())
    }

    @Test
    fun keyPathTypedWithSpacesIsRemovedWhenAddedAgain() {
        val activity = Robolectric.buildActivity(ActivityUnicorn::class.java).setup().get()
        activity.findViewById<View>(R.id.fragment_unicorn_event_list_action_button_key_path).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = topFragment(activity).requireView()
        // The same padded key path is submitted twice. The second submission removes the row the
        // first one added, so no rows remain.
        repeat(2) {
            sheet.findViewById<EditText>(R.id.bottom_sheet_event_key_path_input).setText(" object.@type ")
            sheet.findViewById<Button>(R.id.bottom_sheet_event_key_path_add).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(0, sheet.findViewById<LinearLayout>(R.id.bottom_sheet_event_key_path_list).childCount)
    }

    @Test
    fun eventDetailsSearchKeepsObjectKeysHighlighted() {
        trackEvents(listOf(buildJsonObject { put("@type", "View"); put("object", buildJsonObject { put("@type", "Article") }) }))
        val activity = Robolectric.buildActivity(ActivityUnicorn::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the first row of the list opens that event's details.
        activity.findViewById<RecyclerView>(R.id.fragment_unicorn_event_list_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // false sets the query without submitting it.
        activity.findViewById<SearchView>(R.id.fragment_unicorn_event_details_search_view).setQuery("object", false)
        shadowOf(Looper.getMainLooper()).idle()
        // textViews walks the whole details view tree. The nested object's line starts with the
        // expand marker and its key.
        val line = textViews(activity.findViewById(R.id.fragment_unicorn_event_details_json)).single { it.text.startsWith("▾ object {") }
        // Exactly one BackgroundColorSpan must mark the match on that line.
        assertEquals(1, (line.text as Spanned).getSpans(0, line.text.length, BackgroundColorSpan::class.java).size)
    }

    private fun trackEvents(events: List<JsonObject>) {
        // UnicornInterceptor in the interceptor list is what brings tracked events into
        // UnicornEvents.
        val tracker = PulseTrackerAndroid(
            context = ApplicationProvider.getApplicationContext(),
            configEnvironment = ConfigEnvironment.PRO,
            interceptors = listOf(UnicornInterceptor()),
            userAgent = "test-agent",
            clientId = "oblera-sa",
            advertisingVendors = emptyList(),
            eventSendingInterval = 100.milliseconds,
        )
        tracker.init()
        runBlocking {
            // Tracking starts only once the tracker has an environment id.
            withTimeout(60_000) { tracker.environmentIdFlow().filterNotNull().first() }
            events.forEach { tracker.track(it) }
            // Polls every 50 ms until UnicornEvents holds at least as many filtered events as were
            // tracked, for up to 60 seconds.
            withTimeout(60_000) { while (UnicornEvents.filtered().size < events.size) kotlinx.coroutines.delay(50) }
        }
    }

    private fun textViews(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) } else listOfNotNull(view as? TextView)

    private fun topFragment(activity: ActivityUnicorn): Fragment =
        activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.last()
}

/*
 * Runs the whole app with a simulated GPS fix and checks the front page's weather card in three
 * permission cases. The cases are: granted up front, granted after the card's button asks, and
 * refused for good. card finds the feed's one weather item, scrolls it into view and returns its
 * holder. assertStavanger waits for the place name, then checks the hourly list. Permission
 * answers are delivered by calling the activity's callback directly with the request the shadow
 * recorded.
 */
package com.oblera.publishing.hermes.weather

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment
import com.oblera.publishing.hermes.presentation.weather.model.WeatherItem
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The front page's weather card in the running app: the content stub's weather box, the device's place, the Klart stub's forecast. */
class WeatherCardTest : RunningApp() {

    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    /** The device is in Sandnes, 13 km from Stavanger, with its GPS on. */
    @Before
    fun placeDevice() {
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 58.85; longitude = 5.74 })
    }

    @Test
    fun `with the location permission the front page's card shows the nearest place's coming hours`() {
        // The permission is granted before the app launches, so the card can go straight to the
        // forecast.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        AppRunner.onMainActivity { activity -> assertStavanger(card(activity)) }
    }

    @Test
    fun `without the permission the card asks for it, and shows the place's hours once it is given`() = AppRunner.onMainActivity { activity ->
        val card = card(activity)
        // The permission view appears asynchronously. Only fine location is requested, though both
        // permissions are granted afterwards.
        AppRunner.waitFor { card.itemView.findViewById<View>(R.id.weatherPermissionRoot).isShown }
        card.itemView.findViewById<View>(R.id.permissionButton).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // The shadow only records the request, so the test delivers the grant itself with the
        // recorded code and permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertStavanger(card)
    }

    @Test
    fun `a reader who refuses the permission for good is told to allow it in the phone's settings`() = AppRunner.onMainActivity { activity ->
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false)
        val card = card(activity)
        card.itemView.findViewById<View>(R.id.permissionButton).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppRunner.waitFor { card.itemView.findViewById<View>(R.id.weatherPermissionDoNotAskRoot).isShown }
    }

    /** The card shows Stavanger with eight hours of its forecast (its temperatures are 6° and 7°), "now" first, and the full forecast's button. */
    private fun assertStavanger(card: WeatherViewHolder) {
        AppRunner.waitFor { card.locationButton.text == "Stavanger" }
        assertTrue(card.itemView.findViewById<View>(R.id.weatherLayoutRoot).isShown)
        // 8 + 1 counts the eight hourly entries and the full forecast's button as adapter items.
        assertEquals(8 + 1, card.recyclerView.adapter!!.itemCount)
        val texts = AppRunner.visibleTexts(card.recyclerView)
        val temperatures = texts.filter { it.endsWith("°") }
        // Only visible texts count. The first must be "Nu", at least one text must end in °, and
        // every such text must be 6° or 7°.
        assertTrue(texts.toString(), texts.first() == "Nu" && temperatures.isNotEmpty() && temperatures.all { it == "6°" || it == "7°" })
    }

    /** The front page's weather card, scrolled into view. */
    private fun card(activity: MainActivity): WeatherViewHolder {
        val list = AppRunner.fragments(activity).filterIsInstance<NewsfeedFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as GenericAdapter
        // single() fails if the feed has no weather item or more than one.
        val position = (0 until adapter.itemCount).single { adapter.getItemAtPos(it) is WeatherItem }
        list.scrollToPosition(position)
        // Settling lets the list lay out after scrolling, so a holder is bound at the position.
        // The cast throws if none is bound there or it is not a weather holder.
        AppRunner.settle()
        return list.findViewHolderForAdapterPosition(position) as WeatherViewHolder
    }
}

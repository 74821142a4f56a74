/*
 * Builds the menu weather widget's view model from the same module providers the app uses and
 * drives it against stub servers under Robolectric. The Klart service is assembled from
 * NetworkModule parts, and the location provider is fed by a proxied FusedLocationProviderClient.
 * Each test starts collecting the view model's state flow into a list on the application scope. It
 * then polls that list with awaitState, idling the main looper between checks, until the newest
 * state matches. After each test the scope is cancelled and the stubs closed, so no collector
 * outlives the test.
 */
package com.oblera.publishing.weather

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.oblera.publishing.feature_debug.di.network.VariantInterceptorModule
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.publishing.hermes.di.ui.LocationModule
import com.oblera.publishing.hermes.di.weather.WeatherModule
import com.oblera.publishing.hermes.location.permissions.location.LocationProvider
import com.oblera.publishing.hermes.location.permissions.location.permission.FragmentLocationPermissionRequest
import com.oblera.publishing.weather.domain.model.Place
import com.oblera.publishing.weather.viewmodel.WeatherWidgetState
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel
import com.oblera.stubs.StubServer
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The menu's weather widget, assembled as WeatherModule and LocationModule do, against the Klart stub. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherWidgetTest {

    private val server = StubServer.startAll()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * SupervisorJob stops one failing child from cancelling the whole scope. Dispatchers.Default
     * runs collection off the main looper, which awaitState has to idle by hand.
     */
    private val appScope = object : ApplicationScopeProvider {
        override val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
    /**
     * The OkHttp client gets every interceptor VariantInterceptorModule provides, added in list
     * order, before it is handed to the Retrofit builder.
     */
    private val klart = WeatherModule.provideKlartService(
        NetworkModule.provideRetrofitBuilder(
            OkHttpClient.Builder().apply { VariantInterceptorModule.provideInterceptors().forEach { addInterceptor(it.interceptor) } }.build(),
            NetworkModule.provideJson(),
            NetworkModule.provideMoshiConverterFactory(NetworkModule.provideMoshi()),
            NetworkModule.provideRxJava2CallAdapterFactory(),
        ),
    )
    /**
     * Locale.ROOT gives the repository a fixed locale, not the machine's default.
     */
    private val repository = WeatherModule.provideWeatherRepository(klart, Locale.ROOT)

    @After
    fun stop() {
        // The scope is cancelled before the server closes, so the collectors launched by collect
        // stop first.
        appScope.applicationScope.cancel()
        server.close()
    }

    @Test
    fun `the widget shows the stub's forecast for the place the device is at`() {
        // The coarse permission is granted before the view model is built.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val states = collect(viewModel(locationProvider(59.33, 18.06)))

        // The predicate ensures the returned state is Data, so the cast cannot fail.
        val weather = (awaitState(states) { it is WeatherWidgetState.Data } as WeatherWidgetState.Data).weatherItem
        assertEquals("Stockholm", weather.place.placeName)
        // The stub forecast is expected to give 8 entries, and the first hour ends in ":00", a
        // whole hour.
        assertEquals(8, weather.weatherEntries.size)
        assertTrue(weather.weatherEntries.first().hour.endsWith(":00"))
    }

    @Test
    fun `without the location permission the widget asks for it and shows the forecast once it is granted`() {
        // No permission is granted here, so the widget is expected to settle on PermissionDenied
        // first.
        val locationProvider = locationProvider(57.7, 11.95)
        val states = collect(viewModel(locationProvider))
        awaitState(states) { it == WeatherWidgetState.PermissionDenied }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        val request = FragmentLocationPermissionRequest(fragment, locationProvider)
        // commitNow attaches the fragment synchronously, so it is already attached to the activity
        // when requestPermission runs.
        activity.supportFragmentManager.beginTransaction().add(fragment, "menu").commitNow()
        request.requestPermission()
        // Robolectric records the activity's last permission request; coarse location is expected
        // to be the only one asked for.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())

        // The grant is set on the shadow before the result is delivered, so any permission check
        // made while the result is handled finds it granted.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The recorded request code and permissions are passed back as they were asked, with one
        // GRANTED result.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val weather = (awaitState(states) { it is WeatherWidgetState.Data } as WeatherWidgetState.Data).weatherItem
        assertEquals("Göteborg", weather.place.placeName)
    }

    @Test
    fun `a position with no Klart place near it shows the error, and a place Klart does not know fails with its 404`() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // At latitude and longitude 0,0 the stub has no place nearby, so the widget is expected to
        // end in Error.
        awaitState(collect(viewModel(locationProvider(0.0, 0.0)))) { it == WeatherWidgetState.Error }

        val unknown = Place("0", "Nowhere", "SE", "nowhere", "nowhere", Place.Coordinates(0.0, 0.0))
        // A hand-made place goes straight to the repository. test() subscribes, await() blocks
        // until the stream ends, and the error must be an HttpException with code 404.
        repository.getWeather(unknown).test().await().assertError { it is HttpException && it.code() == 404 }
    }

    /**
     * Each call builds a fresh view model and place provider over the shared repository and Klart
     * service.
     */
    private fun viewModel(locationProvider: LocationProvider) = WeatherModule.provideWeatherWidgetViewModel(
        repository,
        WeatherModule.provideWidgetPlaceProvider(locationProvider, klart),
        appScope,
    )

    /** The device at [lat], [lon], with location turned on. */
    private fun locationProvider(lat: Double, lon: Double): LocationProvider {
        // Location is switched on through the shadow LocationManager, the same manager that is
        // passed to provideLocationEnabled below.
        val locationManager = context.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        val location = Location("fused").apply {
            latitude = lat
            longitude = lon
        }
        // A dynamic proxy implements the FusedLocationProviderClient interface. getLastLocation
        // returns an already completed Task holding the fixed location. Every other method,
        // toString and equals included, throws UnsupportedOperationException with the method's
        // name.
        val fused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            if (method.name == "getLastLocation") Tasks.forResult(location) else throw UnsupportedOperationException(method.name)
        } as FusedLocationProviderClient
        return LocationModule.provideLocationProvider(
            context,
            LocationModule.provideLocationEnabled(context, locationManager, appScope),
            fused,
        )
    }

    /**
     * A CopyOnWriteArrayList is used because states are appended on the Default dispatcher while
     * awaitState reads them on the test thread.
     */
    private fun collect(viewModel: WeatherWidgetViewModel) = CopyOnWriteArrayList<WeatherWidgetState>().also { states ->
        viewModel.weatherStateFlow.onEach { states += it }.launchIn(appScope.applicationScope)
    }

    private fun awaitState(states: List<WeatherWidgetState>, predicate: (WeatherWidgetState) -> Boolean): WeatherWidgetState {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            // Idling runs whatever has been posted to the main looper; nothing else runs it while
            // the test thread polls.
            shadowOf(Looper.getMainLooper()).idle()
            // Only the newest state counts. A matching state that a later one has already replaced
            // is never returned, because takeIf gives null when the predicate fails.
            states.lastOrNull()?.takeIf(predicate)?.let { return it }
            Thread.sleep(50)
        }
        // After 60 seconds of 50 ms polls the failure lists every state collected so far.
        throw AssertionError("no such state; states were $states")
    }
}

package com.oblera.publishing.hermes.weather

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.oblera.publishing.feature_debug.di.network.VariantInterceptorModule
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.di.ui.LocationModule
import com.oblera.publishing.hermes.di.weather.WeatherModule
import com.oblera.publishing.hermes.presentation.weather.model.WeatherItem
import com.oblera.stubs.StubServer
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.Locale
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The front page's weather card, with the view model and location chain WeatherModule provides, against the Klart stub. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherCardTest {

    private val server = StubServer.startAll()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = server.close()

    @Test
    fun `the card shows the forecast of the device's place, and asks for the permission without it`() {
        val locationManager = WeatherModule.provideLocationManager(context)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val permissions = WeatherModule.provideLocationPermissionsHandler(
            LocationModule.providePermissionsHandler(),
            WeatherModule.provideLocationAvailabilityHandler(locationManager),
        )
        val rationale = WeatherModule.provideShouldShowRationaleProvider(permissions)
        val klart = WeatherModule.provideKlartService(
            NetworkModule.provideRetrofitBuilder(
                OkHttpClient.Builder().apply { VariantInterceptorModule.provideInterceptors().forEach { addInterceptor(it.interceptor) } }.build(),
                NetworkModule.provideJson(),
                NetworkModule.provideMoshiConverterFactory(NetworkModule.provideMoshi()),
                NetworkModule.provideRxJava2CallAdapterFactory(),
            ),
        )
        val location = Location("fused").apply {
            latitude = 59.33
            longitude = 18.06
        }
        val fused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            if (method.name == "getLastLocation") Tasks.forResult(location) else throw UnsupportedOperationException(method.name)
        } as FusedLocationProviderClient
        val locationReady = WeatherModule.provideLocationReadyProvider(
            permissions, WeatherModule.provideLocationAvailabilityHandler(locationManager), context, rationale,
        )
        val viewModel = WeatherModule.provideWeatherViewModel(
            WeatherModule.provideWeatherRepository(klart, Locale.ROOT),
            WeatherModule.provideWeatherPlaceProvider(klart, WeatherModule.provideLocationProvider(locationReady, fused)),
            object : SchedulerProvider {
                override fun io() = Schedulers.io()
                override fun ui() = Schedulers.trampoline()
            },
        )
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.oblera.publishing.hermes.sa.R.style.AppTheme) }
            .create()
        val activity = controller.get()
        activity.lifecycle.addObserver(rationale)
        permissions.init(activity)
        controller.start().resume()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val resolver = WeatherItemResolver(viewModel, permissions)
        val item = WeatherItem("weather", "", "", "", "", emptyList())
        val holder = resolver.onCreateViewHolder(parent, resolver.getItemViewType(item, 0)!!, listOf(item)) as WeatherViewHolder
        holder.bind(item)

        await { holder.itemView.findViewById<View>(R.id.weatherPermissionRoot).visibility == View.VISIBLE }
        holder.itemView.findViewById<View>(R.id.permissionButton).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions.single())

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        await { holder.locationButton.text == "Stockholm" }
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.weatherLayoutRoot).visibility)
        assertEquals(8 + 1, holder.recyclerView.adapter!!.itemCount)
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the card did not get there")
    }
}

/*
 * Builds MenuViewModel from MenuFragmentModule's providers against the stub news API and checks
 * the sections it reports. Only the repository reaches a real server, over Retrofit; the weather
 * widget, experiments, configuration and follow flag are built so that any call the menu makes on
 * them beyond what is named fails the test. The test then idles the main looper until the view
 * model's ui state turns Success, and compares section titles and the first section's items.
 */
package com.oblera.publishing.hermes.menu

import android.app.Application
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.oblera.publishing.hermes.configuration.MenuConfiguration
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.menu.MenuScreenConfiguration
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.experiments.model.RemoteExperimentsRepository
import com.oblera.publishing.hermes.location.permissions.location.LocationEnabled
import com.oblera.publishing.hermes.location.permissions.location.LocationProvider
import com.oblera.publishing.hermes.menu.di.MenuFragmentModule
import com.oblera.publishing.hermes.menu.menu.MenuViewModel
import com.oblera.publishing.hermes.menu.state.MenuSectionsUiState
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import com.oblera.publishing.hermes.weather.repository.WeatherRepository
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.weather.network.KlartService
import com.oblera.publishing.weather.place.WeatherPlaceProvider
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel
import com.oblera.stubs.StubServer
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.Optional
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The menu screen's view model as MenuFragmentModule makes it, with the menu of the stub news API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuViewModelTest {

    @Test
    fun `the menu screen lists the news API's sections with their groups`() {
        // use closes the stub server when the block ends, even on failure.
        StubServer.startAll().use { server ->
            val irisApi = Retrofit.Builder()
                .baseUrl(server.url + "/irisx/")
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(IrisApi::class.java)
            // One screen configuration goes both to the factory and to the required-fields
            // resolver.
            val screen = MenuScreenConfiguration()
            // The providers are called by hand in the order the factory takes its arguments.
            val viewModel = MenuFragmentModule.provideMenuViewModelFactory(
                screen,
                MenuFragmentModule.provideMenuRepository(irisApi, MenuFragmentModule.providesLocalMenuSectionsProvider(Optional.empty())),
                weatherOff(),
                MenuFragmentModule.provideMenuRequiredFieldsResolver(screen, experiments()),
                answering<Configuration>(),
                noFreshFollow,
                answering<UiConfiguration>("getMenuConfiguration" to MenuConfiguration()),
            ).create(MenuViewModel::class.java)

            // A real-time deadline, since the answer arrives over a socket while each idle of the
            // main looper runs whatever view-model work has come in.
            val deadline = System.currentTimeMillis() + 60_000
            while (viewModel.uiState.value.menuSectionsState !is MenuSectionsUiState.Success && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                // The sleep gives the network thread time between idles.
                Thread.sleep(20)
            }
            // If the state never became Success, this cast fails the test with ClassCastException.
            val sections = (viewModel.uiState.value.menuSectionsState as MenuSectionsUiState.Success).sections.sections

            // The fourth section has an empty title, and Local is an item under News rather than a
            // section of its own.
            assertEquals(listOf("News", "Sport", "Culture", ""), sections.map { it.title })
            assertEquals(listOf("Local"), sections.first().items.map { it.title })
        }
    }

    private val noFreshFollow = object : FreshFollow {
        // Reports that no fresh follow items exist, and a page visit does nothing.
        override val areFeedFreshFollowItemsAvailable = flowOf(false)
        override fun updateLastFollowPageVisit() = Unit
    }

    /** The weather widget, which this menu (weather off) never asks. */
    private fun weatherOff(): WeatherWidgetViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Any call on this KlartService fails the test, so the widget is built but may not fetch.
        val klart = answering<KlartService>()
        val location = LocationProvider(
            context,
            LocationEnabled(context, context.getSystemService(LocationManager::class.java), MainScope()),
            answering<FusedLocationProviderClient>(),
        )
        return WeatherWidgetViewModel(WeatherRepository(klart, Locale.ROOT), WeatherPlaceProvider(location, klart), MainScope())
    }

    /**
     * The experiments, which a menu whose entries require nothing never asks: their repository is
     * left unbuilt, as building it starts Firebase.
     */
    private fun experiments(): ExperimentManager {
        // Reads the JVM's Unsafe singleton by reflection; its allocateInstance makes an object
        // without running any constructor, so none of the repository's constructor work runs and
        // its fields stay at defaults.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val unbuilt = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, RemoteExperimentsRepository::class.java) as RemoteExperimentsRepository
        return ExperimentManager(unbuilt, emptySet())
    }

    /** Answers each named method with its value; any other call fails the test. */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: error("${method.name} isn't expected here")
        } as T
}

/*
 * Dagger module that wires the audience tracker's API client as a singleton and contributes an
 * initializer for the tracker to the app's set of element initializers. The client combines a
 * Retrofit API, the authenticator, the configuration and a session handler. The initializer only
 * wraps the injected tracker.
 */
package com.oblera.publishing.hermes.di.ad

import android.content.Context
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.initialization.tracking.TrackersInitializer
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMBLTracker
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMblApi
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMblApiClient
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMblSessionHandler
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * The Medietall audience measurement (Linkpulse MBL): its log API on the app's HTTP client, and the
 * tracker (built by `di/hermes/TrackersModule`) registered with the Tracker at start.
 */
@Module
object MedietallTrackerModule {

    @Provides
    @Singleton
    fun provideLinkpulseMblApiClient(
        @ApplicationContext context: Context,
        retrofitBuilder: Retrofit.Builder,
        authenticator: Authenticator,
        configuration: Configuration,
    ): LinkpulseMblApiClient = LinkpulseMblApiClient(
        retrofitBuilder.baseUrl(LinkpulseMblApi.BASE_URL).build().create(LinkpulseMblApi::class.java),
        authenticator,
        configuration,
        LinkpulseMblSessionHandler(
            HermesDateTimeProvider,
            context.getSharedPreferences(LinkpulseMblSessionHandler.LINKPULSE_SHARED_PREFERENCES, Context.MODE_PRIVATE),
        ),
    )

    /**
     * Unscoped, so each build of the initializer set wraps the tracker in a new one-element
     * TrackersInitializer.
     */
    @Provides
    @IntoSet
    fun provideMedietallTrackerInitializer(tracker: LinkpulseMBLTracker): ElementInitializer = TrackersInitializer(listOf(tracker))
}

package com.oblera.publishing.hermes.di.hermes

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData
import com.oblera.publishing.hermes.pulse.HermesPulseTracker
import com.oblera.publishing.hermes.pulse.PaywallPulseJsonCreator
import com.oblera.publishing.hermes.pulse.PulseEngageTracker
import com.oblera.publishing.hermes.pulse.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.PulseTracker
import com.oblera.publishing.hermes.tracking.HermesComscoreDeviceIdProvider
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMBLTracker
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMblApiClient
import com.oblera.pulse.tracker.GlobalPulseTracker
import dagger.Module
import dagger.Provides
import io.oblera.svp.player.tracker.VideoTracker
import io.oblera.svp.player.tracker.comscore.VideoComScoreTracker
import io.oblera.svp.player.tracker.pulse.VideoEngagamentPulseTracker
import javax.inject.Singleton

/**
 * The trackers that follow the SVP player's sessions (Comscore's streaming analytics and Pulse's engagement events), the
 * screens' Pulse trackers (views and engagement) that `SaTrackingModule` registers, and the Medietall page and session
 * tracker that `di/ad/MedietallTrackerModule` registers.
 */
@Module
object TrackersModule {

    @Provides
    @Singleton
    fun provideVideoTrackers(
        configuration: Configuration,
        applicationScopeProvider: ApplicationScopeProvider,
        hermesComscoreDeviceIdProvider: HermesComscoreDeviceIdProvider,
        hermesPulseTracker: HermesPulseTracker,
    ): Set<VideoTracker> = setOf(
        VideoComScoreTracker(
            trackerScope = applicationScopeProvider.applicationScope,
            comscoreDeviceIdProvider = hermesComscoreDeviceIdProvider,
            publisherBrandName = configuration.companyName,
            mediaPlayerName = MEDIA_PLAYER_NAME,
            versionCode = MEDIA_PLAYER_VERSION,
        ),
        VideoEngagamentPulseTracker(configuration.newspaperId, hermesPulseTracker::track),
    )

    /** The app's Pulse events, sent in the application scope as their creators build them. */
    @Provides
    @Singleton
    fun provideHermesPulseTracker(
        globalPulseTracker: GlobalPulseTracker,
        applicationScopeProvider: ApplicationScopeProvider,
    ): HermesPulseTracker = HermesPulseTracker(globalPulseTracker, null, null, applicationScopeProvider.applicationScope)

    /** The screens' Pulse events (page and article views, push, menu and the others of `core.events`), built by their JSON creators. */
    @Provides
    fun providePulseTracker(
        pulseTracker: HermesPulseTracker,
        paywallPulseJsonCreator: PaywallPulseJsonCreator<PaywallHtmlData>,
        pulseJsonCreator: PulseJsonCreator,
        applicationScopeProvider: ApplicationScopeProvider,
        dispatcherProvider: DispatcherProvider,
    ): PulseTracker = PulseTracker(
        pulseTracker, paywallPulseJsonCreator, pulseJsonCreator, dispatcherProvider, applicationScopeProvider.applicationScope,
    )

    /** The screens' Pulse engagement events (time and scroll depth on a page, an article, the onboarding). */
    @Provides
    fun providePulseEngageTracker(
        hermesPulseTracker: HermesPulseTracker,
        jsonCreator: PulseJsonCreator,
        applicationScopeProvider: ApplicationScopeProvider,
        dispatcherProvider: DispatcherProvider,
    ): PulseEngageTracker =
        PulseEngageTracker(hermesPulseTracker, jsonCreator, dispatcherProvider, applicationScopeProvider.applicationScope)

    @Provides
    fun provideLinkpulseMBLTracker(
        applicationScopeProvider: ApplicationScopeProvider,
        linkpulseApi: LinkpulseMblApiClient,
    ): LinkpulseMBLTracker = LinkpulseMBLTracker(linkpulseApi, applicationScopeProvider.applicationScope)

    private const val MEDIA_PLAYER_NAME = "svp-player"
    private const val MEDIA_PLAYER_VERSION = "1"
}

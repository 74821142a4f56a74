/*
 * Wires the playback graph. The media item chain runs from the stream URL creator through the
 * converter to the item provider, and the media manager, the podcast speed manager and the
 * tracking handler sit on top of it. These three singletons take the application coroutine scope.
 * They reach the current media through CurrentMediaProviderImpl: the manager takes it directly,
 * and the other two take it through the interface binding. Three Retrofit clients hang off the
 * stream configuration's API URL. The token and related-video clients are unscoped, so each
 * injection builds a new Retrofit, while the watch-time provider builds its own Retrofit once, on
 * first use.
 */
package com.oblera.publishing.hermes.playback.di

import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.CompositePlayerPlaybackStateProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProviderImpl
import com.oblera.publishing.hermes.playback.MediaItemConverter
import com.oblera.publishing.hermes.playback.MediaItemCreator
import com.oblera.publishing.hermes.playback.MediaItemProvider
import com.oblera.publishing.hermes.playback.MediaOriginProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.PodcastSpeedManager
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.playback.control.CustomPropertiesCreator
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.control.MediaManagerImpl
import com.oblera.publishing.hermes.playback.controller.HermesMediaControllerModule
import com.oblera.publishing.stream.client.endpoint.RelatedBffApi
import com.oblera.publishing.hermes.playback.device.VolumeChecker
import com.oblera.publishing.hermes.playback.player.PlayerFactory
import com.oblera.publishing.hermes.playback.progress.MediaStartPositionResolver
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.playback.tracking.AdSequenceHandler
import com.oblera.publishing.hermes.playback.tracking.MediaPlayNextTrackingManager
import com.oblera.publishing.hermes.playback.providers.DownloadedMediaItemProvider
import com.oblera.publishing.hermes.playback.tracking.MediaTrackingHandler
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider
import com.oblera.publishing.stream.client.android.video.StreamUrlCreator
import com.oblera.publishing.stream.client.secure.Tokenizer
import com.oblera.publishing.stream.client.token.VideoAccessTokenGenerator

import android.content.Context

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.core.stream.StreamConfiguration
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime.WatchtimeApi
import com.oblera.publishing.stream.client.token.SvpTokenApiClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Including the two modules means any component that installs this one also gets their bindings,
 * among them the playback initializer's set entries. Because the module is a Kotlin object, its
 * provide methods are reached through INSTANCE, as the factories do.
 */
@Module(includes = [PlaybackInitializerModule::class, HermesMediaControllerModule::class])
object PlaybackModule {

    /** The app's media manager, on the one player; skipped ads clear the ad state of [AdEventProvider]. */
    @Provides
    @Singleton
    fun provideMediaManager(
        playerFactory: PlayerFactory,
        mediaItemProvider: MediaItemProvider,
        applicationScopeProvider: ApplicationScopeProvider,
        miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
        mediaStartPositionResolver: MediaStartPositionResolver,
        mediaTrackingHandler: MediaTrackingHandler,
        currentMediaProvider: CurrentMediaProviderImpl,
        mediaOriginProvider: MediaOriginProvider,
        adEventProvider: AdEventProvider,
    ): MediaManager = MediaManagerImpl(
        playerFactory = playerFactory,
        mediaItemProvider = mediaItemProvider,
        coroutineScope = applicationScopeProvider.applicationScope,
        miniPlayerVisibilityManager = miniPlayerVisibilityManager,
        mediaStartPositionResolver = mediaStartPositionResolver,
        mediaTrackingHandler = mediaTrackingHandler,
        currentMediaProvider = currentMediaProvider,
        originProvider = mediaOriginProvider,
        skipAdListener = adEventProvider,
    )

    /** Media items for streaming, or from the downloaded copy that the podcasts' offline provider finds. */
    @Provides
    fun provideMediaItemProvider(
        mediaItemConverter: MediaItemConverter,
        downloadedMediaItemProvider: DownloadedMediaItemProvider,
    ): MediaItemProvider = MediaItemProvider(mediaItemConverter, downloadedMediaItemProvider)

    /**
     * Unscoped: every injection builds a new converter from the four collaborators, passed in
     * constructor order. MediaItemProvider is unscoped too, so each one that is built gets its own
     * converter.
     */
    @Provides
    fun provideMediaItemConverter(
        streamUrlCreator: StreamUrlCreator,
        customPropertiesCreator: CustomPropertiesCreator,
        vmapUrlProvider: StreamVMAPUrlProvider,
        mediaItemCreator: MediaItemCreator,
    ): MediaItemConverter = MediaItemConverter(streamUrlCreator, customPropertiesCreator, vmapUrlProvider, mediaItemCreator)

    /** Stream URLs, with the token the tokenizer computes where the stream is secured. */
    @Provides
    fun provideStreamUrlCreator(
        tokenizer: Tokenizer,
        videoAccessTokenGenerator: VideoAccessTokenGenerator,
    ): StreamUrlCreator = object : StreamUrlCreator(tokenizer, videoAccessTokenGenerator) {}

    /**
     * Singleton, so MediaProgressSaver and MediaTrackingHandler, which both take
     * PlaybackStateProvider, receive the same composite instance, built from the player factory
     * and the volume checker.
     */
    @Provides
    @Singleton
    fun providePlaybackStateProvider(playerFactory: PlayerFactory, volumeChecker: VolumeChecker): PlaybackStateProvider =
        CompositePlayerPlaybackStateProvider(playerFactory, volumeChecker)

    /**
     * Returns its argument unchanged, so the interface and the implementation are one object per
     * injection. The media manager takes the implementation directly, while the speed manager, the
     * tracking handler and the progress saver take the interface.
     */
    @Provides
    fun provideCurrentMediaProvider(currentMediaProvider: CurrentMediaProviderImpl): CurrentMediaProvider = currentMediaProvider

    /** The podcast speed the reader chose, kept in the preferences and set on the player for audio. */
    @Provides
    @Singleton
    fun providePodcastSpeedManager(
        hermesPreferences: HermesPreferences,
        adEventProvider: AdEventProvider,
        applicationScopeProvider: ApplicationScopeProvider,
        mediaManager: MediaManager,
        currentMediaProvider: CurrentMediaProvider,
    ): PodcastSpeedManager =
        PodcastSpeedManager(hermesPreferences, adEventProvider, applicationScopeProvider.applicationScope, mediaManager, currentMediaProvider)

    /**
     * Singleton. PlaybackInitializerModule also binds MediaTrackingHandler into the playback
     * element set, so the initializer, the media manager and the rest of this graph share one
     * handler. The repository parameter is nullable, so a binding that yields null is passed on to
     * the handler as null.
     */
    @Provides
    @Singleton
    fun provideMediaTrackingHandler(
        playbackStateProvider: PlaybackStateProvider,
        adEventProvider: AdEventProvider,
        applicationScopeProvider: ApplicationScopeProvider,
        mediaPlayNextTrackingManager: MediaPlayNextTrackingManager,
        adSequenceHandler: AdSequenceHandler,
        volumeChecker: VolumeChecker,
        downloadMediaManagerRepository: DownloadMediaManagerRepository?,
        currentMediaProvider: CurrentMediaProvider,
    ): MediaTrackingHandler = MediaTrackingHandler(
        playbackStateProvider = playbackStateProvider,
        adEventProvider = adEventProvider,
        applicationScopeProvider = applicationScopeProvider,
        mediaPlayNextTrackingManager = mediaPlayNextTrackingManager,
        adSequenceHandler = adSequenceHandler,
        volumeChecker = volumeChecker,
        downloadMediaManagerRepository = downloadMediaManagerRepository,
        currentMediaProvider = currentMediaProvider,
    )

    /**
     * Hands out the HermesDateTimeProvider object itself. No scope is needed, since every call
     * returns that same object.
     */
    @Provides
    fun provideDateTimeProvider(): DateTimeProvider = HermesDateTimeProvider

    /** The video platform's token service, which grants premium streams. */
    @Provides
    fun provideSvpTokenApiClient(
        okHttpClient: OkHttpClient,
        streamConfiguration: StreamConfiguration,
        moshiConverterFactory: MoshiConverterFactory,
    ): SvpTokenApiClient =
        Retrofit.Builder()
            .baseUrl(streamConfiguration.apiUrl)
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .build()
            .create(SvpTokenApiClient::class.java)

    /** The related videos of the video platform's back end for front ends, where the brand uses it. */
    @Provides
    fun provideRelatedBffApi(
        okHttpClient: OkHttpClient,
        streamConfiguration: StreamConfiguration,
        moshiConverterFactory: MoshiConverterFactory,
    ): RelatedBffApi =
        Retrofit.Builder()
            .baseUrl(streamConfiguration.apiUrl)
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .build()
            .create(RelatedBffApi::class.java)

    /** The signed-in user's watch time, on the video platform's API. */
    @Provides
    fun provideWatchtimeApi(
        okHttpClient: OkHttpClient,
        streamConfiguration: StreamConfiguration,
        moshiConverterFactory: MoshiConverterFactory,
    ): UserAuthenticableApiProvider<WatchtimeApi> = object : UserAuthenticableApiProvider<WatchtimeApi> {
        // Built on the first getApi call, not at injection. Kotlin's default lazy is synchronized,
        // so concurrent first calls build one client. The provider is unscoped, so each injection
        // owns its own lazy and its own Retrofit. Retrofit rejects a base URL whose path lacks a
        // trailing slash. Appending watchtime/ keeps one, but apiUrl must itself end in a slash
        // for watchtime to become a separate segment: an apiUrl ending in v1/ gives v1/watchtime/.
        private val watchtimeApi by lazy {
            Retrofit.Builder()
                .baseUrl(streamConfiguration.apiUrl + "watchtime/")
                .client(okHttpClient)
                .addConverterFactory(moshiConverterFactory)
                .build()
                .create(WatchtimeApi::class.java)
        }

        // Never actually suspends: it returns the lazy client, building it on the calling thread
        // the first time, so a first call on the main thread pays for the Retrofit setup there.
        override suspend fun getApi(): WatchtimeApi = watchtimeApi
    }
}

/*
 * Dagger module that wires the shared podcast dependencies. A brand can supply its own episode
 * share-URL provider under @CustomDependency, which then replaces the default built from
 * PodcastEpisodeSharedConfiguration. An initializer contributed to the ElementInitializer set
 * starts the play-next manager at launch, and the curated-playlist experiment joins the supported
 * experiment set. The curated-playlist API client comes from the injected Retrofit builder,
 * pointed at the configured URL only when a configuration exists.
 */
package com.oblera.publishing.hermes.podcasts.shared.di

import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistApiClient
import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistConfiguration
import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant
import com.oblera.publishing.hermes.initialization.BaseElementInitializer
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import com.oblera.publishing.hermes.podcasts.shared.DefaultPodcastEpisodeShareUrlProvider
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider
import com.oblera.publishing.hermes.podcasts.shared.configuration.PodcastEpisodeSharedConfiguration
import com.oblera.publishing.hermes.podcasts.shared.experiments.CuratedPlaylistExperiment
import com.oblera.publishing.hermes.podcasts.shared.playnext.AudioPlayNextManager
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import retrofit2.Retrofit

@Module(includes = [PodcastsSharedModule.Bindings::class])
internal class PodcastsSharedModule {

    @Module
    internal abstract class Bindings {

        /**
         * Lets providePodcastEpisodeShareUrlProvider inject a qualified Optional that stays empty
         * unless another module binds a custom provider.
         */
        @BindsOptionalOf
        @CustomDependency
        abstract fun provideCustomPodcastEpisodeShareUrlProvider(): PodcastEpisodeShareUrlProvider

        /** The repository's curated playlists; a brand without them answers none. */
        @BindsOptionalOf
        abstract fun optionalCuratedPlaylistConfiguration(): CuratedPlaylistConfiguration
    }

    /**
     * Unscoped, so each injection point receives a new CurrentPodcastProvider.
     */
    @Provides
    fun provideCurrentPodcastProvider(
        playbackStateProvider: PlaybackStateProvider,
        currentMediaProvider: CurrentMediaProvider,
    ) = CurrentPodcastProvider(playbackStateProvider, currentMediaProvider)

    /**
     * A bound custom provider wins; otherwise the default is built from the shared configuration.
     */
    @Provides
    fun providePodcastEpisodeShareUrlProvider(
        configuration: PodcastEpisodeSharedConfiguration,
        @CustomDependency customPodcastEpisodeShareUrlProvider: Optional<PodcastEpisodeShareUrlProvider>,
    ): PodcastEpisodeShareUrlProvider =
        customPodcastEpisodeShareUrlProvider
            .orElse(DefaultPodcastEpisodeShareUrlProvider(configuration))

    /** At launch the app's one play-next manager starts following the player's list. */
    @Provides
    @IntoSet
    fun provideAudioPlayNextInitializer(audioPlayNextManager: AudioPlayNextManager): ElementInitializer =
        object : BaseElementInitializer() {
            // init only starts collecting the playlist and returns, so this reports success
            // without waiting for any playlist event.
            override suspend fun doInitialize(): Boolean {
                audioPlayNextManager.init()
                return true
            }
        }

    /**
     * Registers the curated-playlist experiment so the experiments layer knows it is supported.
     */
    @Provides
    @IntoSet
    fun provideCuratedPlaylistExperiment(): SupportedExperimentVariant = CuratedPlaylistExperiment

    @Provides
    fun provideCuratedPlaylistApiClient(
        builder: Retrofit.Builder,
        curatedPlaylistConfiguration: Optional<CuratedPlaylistConfiguration>,
    ): CuratedPlaylistApiClient =
        builder
            .apply {
                // With no configuration or a null URL, baseUrl is not called and the builder keeps
                // whatever base URL it already has; Retrofit's build throws if it has none.
                curatedPlaylistConfiguration
                    .getOrNull()
                    ?.curatedPlaylistApiUrl
                    ?.let { baseUrl(it) }
            }
            .build()
            .create(CuratedPlaylistApiClient::class.java)
}

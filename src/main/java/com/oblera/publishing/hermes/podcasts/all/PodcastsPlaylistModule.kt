/*
 * Dagger module that wires the podcast playlist screen together with the common podcast bindings.
 * It binds PodcastsPlaylistFragment as a plain Fragment, exposes that fragment's Lifecycle, and
 * builds the login listener, the item resolver list and the view-model factory from the injected
 * fragment. The factory reads the fragment's playListId only when create runs. Each view model it
 * makes therefore gets the id of the fragment it was injected into.
 */
package com.oblera.publishing.hermes.podcasts.all

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.article.PodcastEpisodeConverter
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.feature.article.listener.HermesLoginClickListener
import com.oblera.publishing.hermes.podcasts.PodcastsCommonModule
import com.oblera.publishing.hermes.podcasts.adapter.PodcastComponentItemResolver
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.oblera.svp.player.exo.manager.PlayerManager

@Module(
    includes = [
        PodcastsCommonModule::class,
        PodcastsPlaylistModule.Bindings::class,
    ],
)
object PodcastsPlaylistModule {
    @Provides
    fun providePodcastsPlaylistViewModelFactory(
        podcastsPlaylistFragment: PodcastsPlaylistFragment,
        podcastsController: PodcastsController,
        podcastEpisodeConverter: PodcastEpisodeConverter,
    ): PodcastsPlaylistViewModelFactory {
        return object : PodcastsPlaylistViewModelFactory {
            /**
             * Callers must only request PodcastsPlaylistViewModel here, because modelClass is
             * never consulted and the new instance is cast straight to T.
             */
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
            ): T {
                return PodcastsPlaylistViewModel(
                    podcastsPlaylistFragment.playListId,
                    podcastsController,
                    podcastEpisodeConverter,
                ) as T
            }
        }
    }

    @Module
    abstract class Bindings {
        @Binds
        abstract fun bindFragment(fragment: PodcastsPlaylistFragment): Fragment
    }

    @Provides
    fun provideLifecycle(
        fragment: PodcastsPlaylistFragment,
    ): Lifecycle {
        // This is the fragment's own lifecycle, not its view lifecycle, so the resolver built
        // below follows the fragment's lifetime.
        return fragment.lifecycle
    }

    @Provides
    fun provideItemResolvers(
        fragment: PodcastsPlaylistFragment,
        typography: Typography,
        loginClickListener: LoginClickListener,
        lifecycle: Lifecycle,
        commonApiConfig: CommonApiConfig,
        playerManager: PlayerManager,
        podcastImageProvider: PodcastImageProvider,
    ): List<ItemResolver> {
        // Only one resolver is returned, so this screen can render only podcast component items.
        return listOf(
            PodcastComponentItemResolver(
                typography,
                fragment,
                loginClickListener,
                lifecycle,
                commonApiConfig,
                null,
                playerManager,
                podcastImageProvider,
            ),
        )
    }

    @Provides
    fun provideLoginClickListener(
        directActionHandler: DirectActionHandler,
    ): LoginClickListener {
        return HermesLoginClickListener(directActionHandler)
    }
}

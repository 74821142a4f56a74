/*
 * Dagger wiring for the podcast details screen, built around the PodcastDetailsFragment instance
 * in the graph. It exposes that fragment as a plain Fragment and exposes its lifecycle. It builds
 * the view model factory, which reads the screen's arguments from the fragment, and assembles the
 * item resolvers used to render the list. Shared podcast bindings come from PodcastsCommonModule.
 */
package com.oblera.publishing.hermes.podcasts.details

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
import com.oblera.publishing.hermes.podcasts.details.adapter.PodcastTopItemResolver
import com.oblera.publishing.hermes.podcasts.list.PodcastClickListenerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.oblera.svp.player.exo.manager.PlayerManager

@Module(includes = [PodcastModule.Bindings::class, PodcastsCommonModule::class])
object PodcastModule {

    @Module
    abstract class Bindings {
        /**
         * Any dependency that asks for Fragment receives the details fragment, with no separate
         * provider method.
         */
        @Binds
        abstract fun bindFragment(fragment: PodcastDetailsFragment): Fragment
    }

    @Provides
    fun providePodcastDetailsViewModelFactory(
        podcastDetailsFragment: PodcastDetailsFragment,
        podcastsController: PodcastsController,
        podcastEpisodeConverter: PodcastEpisodeConverter,
        podcastImageProvider: PodcastImageProvider
    ): PodcastDetailsViewModelFactory {
        // modelClass is never inspected, and every call builds a PodcastDetailsViewModel, so
        // callers should request only that class.
        return object : PodcastDetailsViewModelFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // podcastId and podcastProvider are read from the fragment when create runs, not
                // when the factory is provided. Those properties must therefore be readable by the
                // time the view model is first requested.
                return PodcastDetailsViewModel(
                    podcastDetailsFragment.podcastId,
                    podcastDetailsFragment.podcastProvider,
                    podcastsController,
                    podcastEpisodeConverter,
                    podcastImageProvider,
                ) as T
            }
        }
    }

    @Provides
    fun provideItemResolvers(
        fragment: PodcastDetailsFragment,
        typography: Typography,
        loginClickListener: LoginClickListener,
        lifecycle: Lifecycle,
        commonApiConfig: CommonApiConfig,
        podcastClickListenerImpl: PodcastClickListenerImpl,
        playerManager: PlayerManager,
        podcastImageProvider: PodcastImageProvider
    ): List<ItemResolver> {
        // PodcastTopItemResolver takes no dependencies. The typography, listeners, lifecycle,
        // configuration, player manager and image provider all go to PodcastComponentItemResolver.
        return listOf(
            PodcastTopItemResolver(),
            PodcastComponentItemResolver(
                typography,
                fragment,
                loginClickListener,
                lifecycle,
                commonApiConfig,
                podcastClickListenerImpl,
                playerManager,
                podcastImageProvider,
            ),
        )
    }

    @Provides
    fun provideLifecycle(fragment: PodcastDetailsFragment): Lifecycle {
        // This is the fragment's own lifecycle, not its view lifecycle, and it is what the item
        // resolvers receive as Lifecycle.
        return fragment.lifecycle
    }

    @Provides
    fun provideLoginClickListener(directActionHandler: DirectActionHandler): LoginClickListener {
        // Requests for LoginClickListener are served by HermesLoginClickListener, backed by the
        // injected DirectActionHandler.
        return HermesLoginClickListener(directActionHandler)
    }

    @Provides
    fun providePodcastClickListener(): PodcastClickListenerImpl {
        // There is no scope annotation, so each injection point gets a new
        // PodcastClickListenerImpl.
        return PodcastClickListenerImpl()
    }
}

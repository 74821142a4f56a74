/*
 * Dagger module for the podcast list screen, which also pulls in PodcastsCommonModule. It builds
 * the presenter and a list of three item resolvers. The resolvers share the same login listener,
 * lifecycle, config, podcast click listener, player manager and image provider. The lifecycle and
 * the section click listener both come from the PodcastsFragment, so that fragment must be bound
 * in the graph. For the section listener, the fragment must also be attached when the listener is
 * provided.
 */
package com.oblera.publishing.hermes.podcasts.list

import androidx.lifecycle.Lifecycle
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.article.PodcastEpisodeConverter
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.feature.article.listener.HermesLoginClickListener
import com.oblera.publishing.hermes.podcasts.PodcastsCommonModule
import com.oblera.publishing.hermes.podcasts.adapter.PodcastComponentItemResolver
import com.oblera.publishing.hermes.podcasts.adapter.section.PodcastSectionClickListener
import com.oblera.publishing.hermes.podcasts.adapter.section.PodcastSectionItemResolver
import com.oblera.publishing.hermes.podcasts.components.CarouselGenericAdapterFactory
import com.oblera.publishing.hermes.podcasts.components.PodcastCarouselComponentItemResolver
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController
import dagger.Module
import dagger.Provides
import io.oblera.svp.player.exo.manager.PlayerManager
import kotlinx.coroutines.Dispatchers

@Module(includes = [PodcastsCommonModule::class])
object PodcastListModule {

    /**
     * Passes the converter before the controller, the reverse of this method's parameter order.
     * Coroutine work is fixed to Dispatchers.IO rather than taking a dispatcher from the graph.
     */
    @Provides
    fun providePodcastsPresenter(
            schedulerProvider: SchedulerProvider,
            podcastsController: PodcastsController,
            podcastEpisodeConverter: PodcastEpisodeConverter,
            authenticator: Authenticator
    ): PodcastsContract.Presenter =
            PodcastsPresenter(schedulerProvider, podcastEpisodeConverter, podcastsController, authenticator, Dispatchers.IO)

    /**
     * Returns three resolvers in this fixed order. The component and carousel resolvers receive
     * the same fragment, typography, login listener, lifecycle, config, click listener, player
     * manager and image provider. Only the carousel resolver also receives the adapter factory,
     * and its arguments are ordered differently.
     */
    @Provides
    fun provideItemResolvers(
            fragment: PodcastsFragment,
            typography: Typography,
            loginClickListener: LoginClickListener,
            lifecycle: Lifecycle,
            commonApiConfig: CommonApiConfig,
            podcastClickListenerImpl: PodcastClickListenerImpl,
            genericAdapterFactory: CarouselGenericAdapterFactory,
            playerManager: PlayerManager,
            podcastSectionClickListener: PodcastSectionClickListener,
            podcastImageProvider: PodcastImageProvider
    ): List<ItemResolver> =

        listOf(
                PodcastSectionItemResolver(podcastSectionClickListener),
                PodcastComponentItemResolver(
                        typography,
                        fragment,
                        loginClickListener,
                        lifecycle,
                        commonApiConfig,
                        podcastClickListenerImpl,
                        playerManager,
                        podcastImageProvider
                ),
                PodcastCarouselComponentItemResolver(
                        genericAdapterFactory,
                        typography,
                        loginClickListener,
                        lifecycle,
                        commonApiConfig,
                        podcastClickListenerImpl,
                        playerManager,
                        fragment,
                        podcastImageProvider
                )
        )

    /**
     * The resolvers receive the fragment's own lifecycle, not the lifecycle of its view.
     */
    @Provides
    fun provideLifecycle(fragment: PodcastsFragment): Lifecycle = fragment.lifecycle

    @Provides
    fun provideLoginClickListener(directActionHandler: DirectActionHandler): LoginClickListener =
            HermesLoginClickListener(directActionHandler)

    /**
     * This method has no scope annotation, so each injection site gets a new
     * PodcastClickListenerImpl, which holds no state.
     */
    @Provides
    fun providePodcastClickListener() = PodcastClickListenerImpl()

    /**
     * requireContext throws if the fragment is not attached, so this binding can only be resolved
     * after attachment.
     */
    @Provides
    fun podcastSectionClickListener(fragment: PodcastsFragment): PodcastSectionClickListener =
            PodcastListPodcastSectionClickListener(fragment.requireContext())
}

/*
 * Supplies the article screen's objects to Dagger: the presenter, the click listeners its
 * components use, the component resolvers and the lifecycle-bound helpers. Only the article
 * referrer and the component item resolver are fragment-scoped; everything else is built again on
 * each injection. Within one screen, the presenter, the section and tag listeners (through the
 * ReferrerProvider binding in Bindings) and the adapter's resolver list therefore share single
 * instances. Where a @CustomDependency Optional is present, it replaces the built-in resolver or
 * native ad factory. Taps end in the Router or the DirectActionHandler, often with the injected
 * ArticleFragment as context.
 */
package com.oblera.publishing.hermes.feature.article.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.google.common.base.Optional
import com.oblera.follow.FollowContext
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.article.ArticleComponentItemResolver
import com.oblera.publishing.article.component.nativead.factory.HermesNativeAdViewHolderFactory
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.listener.PodcastPlayPauseClickListener
import com.oblera.publishing.article.listener.SectionClickListener
import com.oblera.publishing.article.listener.TagClickListener
import com.oblera.publishing.article.theme.DefaultArticleTheme
import com.oblera.publishing.article.theme.StandardArticleThemeRegister
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.cogwheel.FragmentCogwheelClickListener
import com.oblera.publishing.hermes.core.article.transformer.PodcastExperimentTransformer
import com.oblera.publishing.hermes.core.bookmark.controller.BookmarkController
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.podcast.experiment.OngoingExperiment
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.feature.article.ArticleContract
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.feature.article.controller.ArticleController
import com.oblera.publishing.hermes.feature.article.listener.ArticlePodcastPlayPauseClickListener
import com.oblera.publishing.hermes.feature.article.listener.HermesLoginClickListener
import com.oblera.publishing.hermes.feature.article.listener.HermesSectionClickListener
import com.oblera.publishing.hermes.feature.article.listener.HermesTagClickListener
import com.oblera.publishing.hermes.feature.article.presenter.ArticleDetailsConverterFactory
import com.oblera.publishing.hermes.feature.article.presenter.ArticlePresenter
import com.oblera.publishing.hermes.feature.article.presenter.ArticleReferrerProvider
import com.oblera.publishing.hermes.flexbox.BoxItemResolver
import com.oblera.publishing.hermes.flexbox.DefaultOnBoxClickedListener
import com.oblera.publishing.hermes.flexbox.FlexboxVideoAutoplayHandler
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.qualifier.CustomDependency
import com.oblera.publishing.hermes.web.AndroidSwitchToWeb
import com.oblera.publishing.library_common_dagger.FragmentScope

import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * The article screen's bindings: its presenter, the referrer its clicks report, the component
 * resolver that the fragment and its adapter share, and the listeners of the components.
 */
@Module(includes = [ArticleFragmentModule.Bindings::class])
object ArticleFragmentModule {

    @Module
    abstract class Bindings {
        /** The article's clicks report the article as their referrer. */
        @Binds
        abstract fun bindReferrerProvider(provider: ArticleReferrerProvider): ReferrerProvider
    }

    /**
     * Builds a new presenter on each injection. Two helpers are made here rather than injected:
     * the podcast transformer wraps the same OngoingExperiment the presenter receives, and the
     * switch to web wraps this fragment with the DirectActionHandler. The article referrer is the
     * fragment-scoped instance, the same one the section and tag listeners receive through
     * ReferrerProvider. Followed items are asked of the repository for the Article follow context
     * at the moment the presenter is built.
     */
    @Provides
    fun provideArticlePresenter(
        configuration: Configuration,
        articleController: ArticleController,
        bookmarkController: BookmarkController,
        readHistoryController: ReadHistoryController,
        authenticator: Authenticator,
        schedulerProvider: SchedulerProvider,
        ongoingExperiment: OngoingExperiment,
        articleReferrerProvider: ArticleReferrerProvider,
        articleDetailsConverterFactory: ArticleDetailsConverterFactory,
        articleFragment: ArticleFragment,
        directActionHandler: DirectActionHandler,
        dispatcherProvider: DispatcherProvider,
        followRepository: FollowRepository,
    ): ArticleContract.Presenter = ArticlePresenter(
        configuration = configuration,
        articleController = articleController,
        bookmarkController = bookmarkController,
        readHistoryController = readHistoryController,
        authenticator = authenticator,
        schedulerProvider = schedulerProvider,
        ongoingExperiment = ongoingExperiment,
        podcastExperimentTransformer = PodcastExperimentTransformer(ongoingExperiment),
        articleReferrerProvider = articleReferrerProvider,
        switchToWeb = AndroidSwitchToWeb(articleFragment, directActionHandler),
        articleDetailsConverterFactory = articleDetailsConverterFactory,
        dispatcherProvider = dispatcherProvider,
        followedItems = followRepository.getItems(FollowContext.Article),
    )

    /** One per article screen: the presenter sets it up once the article has loaded. */
    @FragmentScope
    @Provides
    fun provideArticleReferrerProvider(): ArticleReferrerProvider = ArticleReferrerProvider()

    /** One per article screen, so the theme the fragment picks is the one its adapter draws. */
    @FragmentScope
    @Provides
    fun provideComponentItemResolver(
        register: StandardArticleThemeRegister,
        @CustomDependency customArticleComponentItemResolver: Optional<ArticleComponentItemResolver>,
        defaultArticleTheme: DefaultArticleTheme,
    ): ArticleComponentItemResolver =
        if (customArticleComponentItemResolver.isPresent) {
            // A bound custom resolver is used as it is; the theme register and the default theme
            // are not passed to it.
            customArticleComponentItemResolver.get()
        } else {
            // Otherwise the resolver draws with the default theme's renderers and picks themes
            // through the register; both are fragment-scoped, so they come from the same
            // DefaultArticleTheme instance.
            ArticleComponentItemResolver(defaultArticleTheme.renderers, register)
        }

    /**
     * Wraps the fragment-scoped resolver in a one-element list; the list is new on each injection,
     * but its element is the screen's single resolver.
     */
    @Provides
    fun provideItemResolvers(componentItemResolver: ArticleComponentItemResolver): List<ItemResolver> =
        listOf(componentItemResolver)

    /**
     * Login taps are handed to the DirectActionHandler.
     */
    @Provides
    fun provideLoginClickListener(directActionHandler: DirectActionHandler): LoginClickListener =
        HermesLoginClickListener(directActionHandler)

    /**
     * Guava's Optional.or returns the custom factory when one is present and the built-in one
     * otherwise; the built-in factory is constructed before or() is called, so it is created in
     * both cases and dropped when a custom one exists.
     */
    @Provides
    fun provideNativeAdViewHolderFactory(
        @CustomDependency customViewHolderFactory: Optional<NativeAdViewHolderFactory>,
        typography: Typography,
        imageLoader: ImageLoader,
    ): NativeAdViewHolderFactory =
        customViewHolderFactory.or(HermesNativeAdViewHolderFactory(typography, imageLoader))

    /**
     * Podcast play and pause taps go through the fragment, the app preferences and the router; a
     * new listener is built on each injection.
     */
    @Provides
    fun providePodcastPlayPauseClickListener(
        articleFragment: ArticleFragment,
        preferences: HermesPreferences,
        router: Router,
    ): PodcastPlayPauseClickListener = ArticlePodcastPlayPauseClickListener(articleFragment, preferences, router)

    /**
     * ReferrerProvider resolves through Bindings to the fragment-scoped ArticleReferrerProvider,
     * so section taps report the same referrer object the presenter holds.
     */
    @Provides
    fun provideSectionClickListener(
        referrerProvider: ReferrerProvider,
        directActionHandler: DirectActionHandler,
    ): SectionClickListener = HermesSectionClickListener(referrerProvider, directActionHandler)

    /**
     * Like section taps, tag taps report the article's referrer, and they open through the router
     * with the injected Context.
     */
    @Provides
    fun provideTagClickListener(
        context: Context,
        referrerProvider: ReferrerProvider,
        router: Router,
    ): TagClickListener = HermesTagClickListener(context, referrerProvider, router)

    /** The components follow the fragment's own lifecycle, not its view's. */
    @Provides
    fun provideLifecycle(articleFragment: ArticleFragment): Lifecycle = articleFragment.lifecycle

    /**
     * Box taps go straight to the router through the default listener, with no article-specific
     * handling.
     */
    @Provides
    fun provideOnBoxClickedListener(router: Router): BoxItemResolver.OnBoxClickedListener =
        DefaultOnBoxClickedListener(router)

    /** A video tapped in the article's boxes plays in the mini player, as in the feed. */
    @Provides
    fun provideMediaClickListener(articleFragment: ArticleFragment, router: Router): MediaClickListener =
        object : MediaClickListener {
            override suspend fun onClick(videoBox: VideoBox) {
                // Nulls are dropped before joining, so an asset id "a1" with provider id "p9"
                // becomes "a1/p9", and with no provider it is just "a1".
                val id = listOfNotNull(videoBox.videoAsset.id, videoBox.provider?.id).joinToString("/")
                // requireContext throws IllegalStateException if the fragment is detached when the
                // tap is handled, so taps must arrive while the screen is attached.
                router.navigateTo(articleFragment.requireContext(), "miniPlayer", id)
            }

            /** The article's own podcast episodes play the same way, through the mini player's media manager. */
            override fun onPlayPauseClick(assetId: Long, mediaRootContext: MediaRootContext) =
                router.navigateTo(articleFragment.requireContext(), "miniPlayer", assetId.toString())
        }

    /** Auto-play videos start as they come on screen, for as long as the article's view lives. */
    @Provides
    fun provideBoxOnscreenListener(
        mediaClickListener: MediaClickListener,
        articleFragment: ArticleFragment,
    ): BoxItemResolver.BoxOnscreenListener =
        FlexboxVideoAutoplayHandler(mediaClickListener, articleFragment.viewLifecycleOwner.lifecycleScope)

    /** An ad's cogwheel opens its menu over the article, as in the feed. */
    @Provides
    fun provideCogwheelClickListener(articleFragment: ArticleFragment): CogwheelClickListener =
        FragmentCogwheelClickListener(articleFragment.parentFragmentManager)

    /**
     * Bound to the fragment's own lifecycle, the same one provideLifecycle supplies, not the view
     * lifecycle that the autoplay handler uses; a new container is made on each injection.
     */
    @Provides
    fun provideWebViewCacheContainer(articleFragment: ArticleFragment): WebViewFlexCacheContainer =
        WebViewFlexCacheContainer(articleFragment.lifecycle)
}

/*
 * Builds the article screen's default theme and the register of themes made from it.
 * provideDefaultArticleTheme passes most dependencies through and makes several objects itself:
 * the listener adapter over the router, the author and comment listeners on the fragment, image
 * selection, a picture-in-picture controller, the follow login dialog factory, an ad view cache on
 * the injected Lifecycle, and a native ad factory set to the page theme read from the fragment's
 * arguments. It calls requireContext and requireArguments, so the theme can be built only once the
 * fragment is attached and has arguments; otherwise they throw IllegalStateException. Both the
 * theme and the register are fragment-scoped, so each screen builds them once.
 */
package com.oblera.publishing.hermes.feature.article.di

import android.content.Context
import androidx.lifecycle.Lifecycle

import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.article.component.ad.CogwheelClickListener
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.follow.FollowClickListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowListener
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationManager
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.ui.common.login.PodcastLoginClickListener
import com.oblera.publishing.article.component.video.pip.PipController
import com.oblera.publishing.common.AppOpsPipPreference
import com.oblera.publishing.article.customisation.ArticleCustomisation
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.article.listener.PodcastPlayPauseClickListener
import com.oblera.publishing.article.listener.SectionClickListener
import com.oblera.publishing.article.listener.TagClickListener
import com.oblera.publishing.article.theme.DefaultArticleTheme
import com.oblera.publishing.article.theme.StandardArticleThemeRegister
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.di.android.adapter.PageTheme
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import com.oblera.publishing.hermes.pulse.di.NewPulseTracker
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import com.oblera.publishing.hermes.feature.article.ArticleFragmentArgs
import com.oblera.publishing.hermes.feature.article.ArticleFragmentDirections
import com.oblera.publishing.hermes.feature.article.ArticleImageSelectionStrategy
import com.oblera.publishing.hermes.feature.article.ArticleListenerAdapter
import com.oblera.publishing.hermes.feature.article.StandardDefaultArticleTheme
import com.oblera.publishing.hermes.feature.article.controller.ArticleController
import com.oblera.publishing.hermes.feature.article.listener.AuthorClickListener
import com.oblera.publishing.hermes.feature.comments.listener.CommentClickListener
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.library_common_dagger.FragmentScope
import com.oblera.publishing.hermes.feature.comments.model.CharSequenceParcelable

import androidx.navigation.fragment.findNavController

import com.oblera.pulse.tracker.PulseTracker

import com.oblera.publishing.article.component.ComponentRenderer

import dagger.Module
import dagger.Provides

import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.tracker.VideoTracker

/**
 * The article screen's themes: the app's default theme with the standard renderers, which every
 * theme that the register holds copies.
 */
@Module(includes = [RenderersModule::class])
object ArticleThemeModule {

    /**
     * Unscoped, so each injection builds a new provider from the Context and the ImageLoader; the
     * default theme takes one of them, and because the theme is fragment-scoped, that instance
     * stays with the screen.
     */
    @Provides
    fun providePodcastImageProvider(context: Context, imageLoader: ImageLoader): PodcastImageProvider =
        PodcastImageProvider(context, imageLoader)

    /**
     * Keeps only the default theme's articleTheme, so asking for the register first builds the
     * default theme, with that theme's need for an attached fragment that has arguments. Because
     * the theme is fragment-scoped, the register's theme and the renderers that
     * provideComponentItemResolver in ArticleFragmentModule takes from defaultArticleTheme belong
     * to the same theme instance on one screen.
     */
    @FragmentScope
    @Provides
    fun provideStandardArticleThemeRegister(defaultArticleTheme: DefaultArticleTheme): StandardArticleThemeRegister =
        StandardArticleThemeRegister(defaultArticleTheme.articleTheme)

    /**
     * One per article screen: its renderers keep the screen's lifecycle and listeners. Images and
     * gallery open through the router; a comment button opens the article's comments. The renderer
     * of a video that has not started comes from [RenderersModule].
     */
    @FragmentScope
    @Provides
    fun provideDefaultArticleTheme(
        articleFragment: ArticleFragment,
        articleController: ArticleController,
        typography: Typography,
        imageLoader: ImageLoader,
        navigationClickListener: NavigationClickListener,
        tagClickListener: TagClickListener,
        sectionClickListener: SectionClickListener,
        loginClickListener: LoginClickListener,
        podcastPlayPauseClickListener: PodcastPlayPauseClickListener,
        adConfig: AppNexusConfig,
        timestampFormatters: TimestampFormattersConfiguration,
        videoTrackers: Set<@JvmSuppressWildcards VideoTracker>,
        articleCustomisation: ArticleCustomisation,
        commonApiConfig: CommonApiConfig,
        configuration: Configuration,
        router: Router,
        authenticator: Authenticator,
        playerManager: PlayerManager,
        cogwheelClickListener: CogwheelClickListener,
        adHidingRequests: AdHidingRequests,
        infoProvider: HermesInfoProvider,
        keywordsFactory: KeywordsFactory,
        nativeAdViewHolderFactory: NativeAdViewHolderFactory,
        genericAdapterComponentBuilder: ArticleGenericAdapterComponent.Builder,
        adConfigurationProvider: AdConfigurationProvider,
        userAgentProvider: UserAgentProvider,
        webAuthenticator: WebAuthenticator,
        webConsentsPreloader: WebConsentsPreloader,
        referrerStore: ReferrerStore,
        @NewPulseTracker sdkPulseTracker: PulseTracker,
        lifecycle: Lifecycle,
        directActionHandler: DirectActionHandler,
        podcastImageProvider: PodcastImageProvider,
        followClickListener: FollowClickListener,
        mediaClickListener: MediaClickListener,
        batteryOptimizationManager: BatteryOptimizationManager,
        spotlightManager: SpotlightManager,
        videoUpcomingRenderer: ComponentRenderer<*>,
        followListener: FollowListener,
        unfollowDialog: UnfollowDialog,
        notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
    ): DefaultArticleTheme = StandardDefaultArticleTheme(
        articleController = articleController,
        typography = typography,
        imageLoader = imageLoader,
        componentActionListener = ArticleListenerAdapter(router),
        navigationClickListener = navigationClickListener,
        tagClickListener = tagClickListener,
        sectionClickListener = sectionClickListener,
        authorClickListener = AuthorClickListener(articleFragment),
        commentClickListener = object : CommentClickListener {
            // Opens the comments through the fragment's NavController with the article-to-comments
            // action; findNavController throws IllegalStateException if the fragment is not inside
            // a navigation host. The listener receives a CharSequenceParcelable from the comments
            // model, while the action takes the article model's class of that name, so the text is
            // rewrapped from its value. For example, a tap on content "c1" in publication "p1" of
            // newsroom "n1" navigates with those three strings unchanged, in the same order, and
            // with the info text copied.
            override fun onCommentClick(
                contentId: String,
                publicationId: String,
                newsroom: String,
                infoText: CharSequenceParcelable,
            ) = articleFragment.findNavController().navigate(
                ArticleFragmentDirections.actionArticleToComments(
                    contentId,
                    publicationId,
                    newsroom,
                    com.oblera.publishing.article.model.CharSequenceParcelable(infoText.value),
                )
            )
        },
        loginClickListener = loginClickListener,
        podcastPlayPauseClickListener = podcastPlayPauseClickListener,
        adConfig = adConfig,
        frontPageTimestampFormatter = timestampFormatters.defaultTimestampFormatter,
        widgetTimestampFormatter = timestampFormatters.articleFriendlyTimestampFormatter,
        recirculationImageSelectionStrategy = ArticleImageSelectionStrategy(articleFragment.requireContext()),
        videoTrackers = videoTrackers,
        articleCustomisation = articleCustomisation,
        commonApiConfig = commonApiConfig,
        configuration = configuration,
        router = router,
        authenticator = authenticator,
        playerManager = playerManager,
        cogwheelClickListener = cogwheelClickListener,
        adHidingRequests = adHidingRequests,
        infoProvider = infoProvider,
        keywordsFactory = keywordsFactory,
        nativeAdViewHolderFactory = nativeAdViewHolderFactory,
        adViewCacheContainer = AdViewCacheContainer(lifecycle),
        // native ads are drawn in the article's theme, as its adapter draws the boxes
        flexNativeAdFactory = genericAdapterComponentBuilder
            .pageTheme(PageTheme(ArticleFragmentArgs.fromBundle(articleFragment.requireArguments()).theme))
            .build().flexNativeAdFactory(),
        adConfigurationProvider = adConfigurationProvider,
        userAgentProvider = userAgentProvider,
        webAuthenticator = webAuthenticator,
        webConsentsPreloader = webConsentsPreloader,
        referrerStore = referrerStore,
        sdkPulseTracker = sdkPulseTracker,
        pipController = articleFragment.requireContext().let { context ->
            PipController(playerManager, AppOpsPipPreference(context), context.packageManager, context)
        },
        lifecycle = lifecycle,
        directActionHandler = directActionHandler,
        podcastImageProvider = podcastImageProvider,
        followClickListener = followClickListener,
        followLoginDialogFactory = FollowLoginDialogFactory(articleFragment.requireContext(), PodcastLoginClickListener(directActionHandler)),
        mediaClickListener = mediaClickListener,
        batteryOptimizationManager = batteryOptimizationManager,
        followListener = followListener,
        unfollowDialog = unfollowDialog,
        notificationsDisabledDialogOpener = notificationsDisabledDialogOpener,
        spotlightManager = spotlightManager,
        videoUpcomingRenderer = videoUpcomingRenderer,
    )
}

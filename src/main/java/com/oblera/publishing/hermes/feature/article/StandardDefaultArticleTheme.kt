package com.oblera.publishing.hermes.feature.article

import androidx.lifecycle.Lifecycle

import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ad.AdComponentState
// import com.oblera.publishing.article.component.ad.AdContentsFactory // not in the tree; the tree's AdRenderer takes no AdContentsFactory
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.ad.AdRenderer
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.article.component.ComponentRenderer
import com.oblera.publishing.article.component.ad.CogwheelClickListener
import com.oblera.publishing.article.component.blockquote.BlockquoteComponentState
import com.oblera.publishing.article.component.breakpoint.BreakpointComponentState
import com.oblera.publishing.article.component.breakpoint.BreakpointRenderer
import com.oblera.publishing.article.component.byline.BylineComponentState
import com.oblera.publishing.article.component.byline.BylineRenderer
import com.oblera.publishing.article.component.commentbutton.CommentButtonAttributes
import com.oblera.publishing.article.component.fact.FactAttributes
import com.oblera.publishing.article.component.fact.FactComponentState
import com.oblera.publishing.article.component.fact.FactRenderer
import com.oblera.publishing.article.component.gallery.GalleryComponentState
import com.oblera.publishing.article.component.gallery.GalleryRenderer
import com.oblera.publishing.article.component.grade.GradeComponentState
import com.oblera.publishing.article.component.grade.GradeRenderer
import com.oblera.publishing.article.component.image.ImageComponentState
import com.oblera.publishing.article.component.image.ImageRenderer
import com.oblera.publishing.article.component.label.LabelComponentState
import com.oblera.publishing.article.component.label.LabelRenderer
import com.oblera.publishing.article.component.line.LineComponentState
import com.oblera.publishing.article.component.line.LineRenderer
import com.oblera.publishing.article.component.list.ListComponentState
import com.oblera.publishing.article.component.list.ListRenderer
import com.oblera.publishing.article.component.map.MapComponentState
import com.oblera.publishing.article.component.map.MapRenderer
import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory
import com.oblera.publishing.article.component.podcast.PodcastEpisodeComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeRenderer
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.article.component.podcast.ArticlePodcastComponentState
import com.oblera.publishing.hermes.feature.article.podcast.ArticlePodcastRenderer
import com.oblera.follow.FollowClickListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowListener
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.publishing.hermes.feature.article.follow.FollowedItemsComponentState
import com.oblera.publishing.hermes.feature.article.follow.FollowedItemsRenderer
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener
import com.oblera.publishing.hermes.feature.article.follow.topic.FollowTopicComponentState
import com.oblera.publishing.hermes.feature.article.follow.topic.FollowTopicRenderer
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationManager
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.ui.common.login.PodcastLoginClickListener
import com.oblera.publishing.article.component.readmore.ReadMoreComponentState
import com.oblera.publishing.article.component.readmore.ReadMoreRenderer
import com.oblera.publishing.article.component.recirculationmatrix.RecirculationMatrixComponentState
import com.oblera.publishing.article.component.recirculationmatrix.RecirculationMatrixRenderer
import com.oblera.publishing.article.component.related.RecirculationComponentState
import com.oblera.publishing.article.component.related.RecirculationRenderer
import com.oblera.publishing.article.component.relatedteasers.RelatedArticleComponentState
import com.oblera.publishing.article.component.relatedteasers.RelatedArticleRenderer
import com.oblera.publishing.article.component.relatedteasers.RelatedTitleComponentState
import com.oblera.publishing.article.component.relatedteasers.RelatedTitleRenderer
import com.oblera.publishing.article.component.runninghead.RunningHeadComponentState
import com.oblera.publishing.article.component.runninghead.RunningHeadRenderer
import com.oblera.publishing.article.component.share.ShareComponentState
import com.oblera.publishing.article.component.share.ShareRenderer
import com.oblera.publishing.article.component.subheading.SubheadingComponentState
import com.oblera.publishing.article.component.subheading.SubheadingRenderer
import com.oblera.publishing.article.component.table.TableAttributes
import com.oblera.publishing.article.component.table.TableComponentState
import com.oblera.publishing.article.component.table.TableRenderer
import com.oblera.publishing.article.component.tags.TagsComponentState
import com.oblera.publishing.article.component.tags.TagsRenderer
import com.oblera.publishing.article.component.teaser.TeaserComponentState
import com.oblera.publishing.article.component.teaser.TeaserRenderer
import com.oblera.publishing.article.component.text.TextComponentState
import com.oblera.publishing.article.component.text.TextRenderer
import com.oblera.publishing.article.component.timestamp.TimestampComponentState
import com.oblera.publishing.article.component.url.UrlComponentState
import com.oblera.publishing.article.component.url.EmbedBackgroundProvider
import com.oblera.publishing.article.component.url.UrlRenderer
import com.oblera.publishing.article.component.url.map.MapGestureHandler
import com.oblera.publishing.article.component.video.VideoComponentState
import com.oblera.publishing.article.component.video.VideoRenderer
import com.oblera.publishing.article.component.video.pip.PipController
import com.oblera.publishing.article.component.tts.TtsComponentState
import com.oblera.publishing.article.component.video.geoblock.ArticleEidVerificationObserver
import com.oblera.publishing.article.component.video.geoblock.VideoGeoblockComponentState
import com.oblera.publishing.article.component.video.geoblock.VideoGeoblockRenderer
import com.oblera.publishing.article.component.video.looped.LoopedVideoComponentState
import com.oblera.publishing.article.component.video.looped.LoopedVideoRenderer
import com.oblera.publishing.article.component.video.upcoming.VideoUpcomingComponentState
import com.oblera.publishing.hermes.core.configuration.tts.TtsConfiguration
import com.oblera.publishing.hermes.core.configuration.tts.TtsVariant
import com.oblera.publishing.hermes.feature.article.tts.TtsRenderer
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.article.component.widget.WidgetComponentState
import com.oblera.publishing.article.component.widget.WidgetRenderer
import com.oblera.publishing.article.customisation.ArticleCustomisation
import com.oblera.publishing.article.listener.AuthorClickListener
import com.oblera.publishing.hermes.feature.comments.listener.CommentClickListener
import com.oblera.publishing.article.listener.ComponentActionListener
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.listener.NavigationClickListener
import com.oblera.publishing.article.listener.PodcastPlayPauseClickListener
import com.oblera.publishing.article.listener.SectionClickListener
import com.oblera.publishing.article.listener.TagClickListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.theme.DefaultArticleTheme
import com.oblera.publishing.article.theme.attributes.BlockquoteAttributes
import com.oblera.publishing.article.theme.attributes.IconAttributes
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.article.theme.attributes.RunningHeadAttributes
import com.oblera.publishing.article.theme.attributes.TagAttributes
import com.oblera.publishing.article.theme.attributes.TeaserAttributes
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
// import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdTransformer // not in the tree; the tree's AdRenderer takes no CreativeAdTransformer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.feature.article.component.paywall.PaywallComponentState
import com.oblera.publishing.hermes.feature.article.controller.ArticleController
import com.oblera.publishing.hermes.feature.comments.button.CommentButtonComponentState
import com.oblera.publishing.hermes.feature.comments.button.CommentButtonRenderer
import com.oblera.publishing.hermes.paywall.PaywallRenderer
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.tracker.VideoTracker

import com.oblera.pulse.tracker.PulseTracker

import android.content.Context

import kotlin.reflect.KClass

/**
 * Default article theme: the standard renderers of the components, and the theme's standard attributes.
 *
 * @see DefaultArticleTheme
 */
class StandardDefaultArticleTheme(
    articleController: ArticleController,
    typography: Typography,
    imageLoader: ImageLoader,
    componentActionListener: ComponentActionListener,
    navigationClickListener: NavigationClickListener,
    tagClickListener: TagClickListener,
    sectionClickListener: SectionClickListener,
    authorClickListener: AuthorClickListener,
    commentClickListener: CommentClickListener,
    loginClickListener: LoginClickListener,
    podcastPlayPauseClickListener: PodcastPlayPauseClickListener,
    adConfig: AppNexusConfig,
    frontPageTimestampFormatter: TimestampFormatter,
    widgetTimestampFormatter: TimestampFormatter,
    recirculationImageSelectionStrategy: ImageSelectionStrategy,
    videoTrackers: Set<VideoTracker>,
    articleCustomisation: ArticleCustomisation,
    commonApiConfig: CommonApiConfig,
    // creativeAdTransformer: CreativeAdTransformer, // an older AdRenderer's argument (see the import)
    configuration: Configuration,
    router: Router,
    authenticator: Authenticator,
    playerManager: PlayerManager,
    cogwheelClickListener: CogwheelClickListener,
    adHidingRequests: AdHidingRequests,
    // adContentsFactory: AdContentsFactory, // an older AdRenderer's argument (see the import)
    infoProvider: HermesInfoProvider,
    keywordsFactory: KeywordsFactory,
    nativeAdViewHolderFactory: NativeAdViewHolderFactory,
    adViewCacheContainer: AdViewCacheContainer,
    flexNativeAdFactory: FlexNativeAdFactory,
    adConfigurationProvider: AdConfigurationProvider,
    userAgentProvider: UserAgentProvider,
    webAuthenticator: WebAuthenticator,
    webConsentsPreloader: WebConsentsPreloader,
    referrerStore: ReferrerStore,
    sdkPulseTracker: PulseTracker,
    pipController: PipController,
    lifecycle: Lifecycle,
    directActionHandler: DirectActionHandler,
    podcastImageProvider: PodcastImageProvider,
    followClickListener: FollowClickListener,
    followLoginDialogFactory: FollowLoginDialogFactory,
    mediaClickListener: MediaClickListener,
    batteryOptimizationManager: BatteryOptimizationManager,
    followListener: FollowListener,
    unfollowDialog: UnfollowDialog,
    notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
    spotlightManager: SpotlightManager,
    videoUpcomingRenderer: ComponentRenderer<*>,
) : DefaultArticleTheme {
    // The theme's renderers style their texts by name, from the app's typography; the follow topic's text as a podcast promo's.
    private val textStyles = com.oblera.publishing.hermes.typography.Typography(
        typography.textStylesMap.mapKeys { it.key.name } +
            typography.textStylesMap.filterKeys { it.name == "PODCAST_EPISODE_PROMO_TEXT" }.mapKeys { "EPISODE_PROMO_TEXT" }
    )

    override val renderers: Map<KClass<out Any>, ComponentRenderer<*>> = mapOf(
            AdComponentState::class to AdRenderer(
                lifecycle = lifecycle,
                cogwheelClickListener = cogwheelClickListener,
                adHidingRequests = adHidingRequests,
                adViewCacheContainer = adViewCacheContainer,
                flexNativeAdFactory = flexNativeAdFactory,
                adConfigurationProvider = adConfigurationProvider,
                router = router,
                hermesInfoProvider = infoProvider
            ),
            BreakpointComponentState::class to BreakpointRenderer,
            BylineComponentState::class to BylineRenderer(
                imageLoader = imageLoader,
                bylineConfiguration = articleCustomisation.bylineConfiguration,
                authorClickListener = authorClickListener
            ),
            FactComponentState::class to FactRenderer,
            GalleryComponentState::class to GalleryRenderer(
                imageLoader = imageLoader,
                componentActionListener = componentActionListener
            ),
            GradeComponentState::class to GradeRenderer(
                configuration = articleCustomisation.gradeConfiguration
            ),
            ImageComponentState::class to ImageRenderer(
                imageLoader = imageLoader,
                imageConfiguration = articleCustomisation.imageConfiguration,
                componentActionListener = componentActionListener
            ),
            BlockquoteComponentState::class to TextRenderer,
            TimestampComponentState::class to TextRenderer,
            LabelComponentState::class to LabelRenderer(
                style = LabelRenderer.Style.NO_BAR,
                navigationClickListener = navigationClickListener
            ),
            ListComponentState::class to ListRenderer(articleCustomisation.listConfiguration),
            MapComponentState::class to MapRenderer(),
            ShareComponentState::class to ShareRenderer(),
            SubheadingComponentState::class to SubheadingRenderer(),
            TableComponentState::class to TableRenderer(infoProvider),
            TeaserComponentState::class to TeaserRenderer(
                navigationClickListener = navigationClickListener
            ),
            TextComponentState::class to TextRenderer,
            UrlComponentState::class to UrlRenderer(
                navigationClickListener = { view, navigationData -> navigationClickListener.onClick(view, navigationData) },
                userAgentProvider = userAgentProvider,
                webAuthenticator = webAuthenticator,
                embedBackgroundProvider = EmbedBackgroundProvider(),
                mapGestureHandler = MapGestureHandler(),
                webConsentsPreloader = webConsentsPreloader,
                referrerStore = referrerStore,
                sdkPulseTracker = sdkPulseTracker
            ),
            VideoComponentState::class to VideoRenderer(
                lifecycle = lifecycle,
                pipController = pipController,
                imageLoader = imageLoader,
                loginClickListener = loginClickListener
            ),
            PodcastEpisodeComponentState::class to PodcastEpisodeRenderer(
                playerManager = playerManager,
                videoTrackers = videoTrackers,
                loginClickListener = loginClickListener,
                podcastPlayPauseClickListener = podcastPlayPauseClickListener,
                lifecycle = lifecycle,
                commonApiConfig = commonApiConfig,
                podcastImageProvider = podcastImageProvider
            ),
            VideoUpcomingComponentState::class to videoUpcomingRenderer,
            // a video that the reader's region may not watch; its BankID button's eID verification is kept for the screen
            VideoGeoblockComponentState::class to VideoGeoblockRenderer(loginClickListener, ArticleEidVerificationObserver()),
            LoopedVideoComponentState::class to LoopedVideoRenderer,
            // the read-aloud player, in the base size as the article's converter builds its state
            TtsComponentState::class to TtsRenderer(spotlightManager, TtsConfiguration(TtsVariant.BASE), mediaClickListener),
            // the article's podcast episodes and audio, played through the app's media manager
            ArticlePodcastComponentState::class to ArticlePodcastRenderer(
                followClickListener = followClickListener,
                followLoginDialogFactory = followLoginDialogFactory,
                loginClickListener = PodcastLoginClickListener(directActionHandler),
                imageLoader = imageLoader,
                mediaClickListener = mediaClickListener,
                batteryOptimizationManager = batteryOptimizationManager
            ),
            FollowTopicComponentState::class to FollowTopicRenderer(
                imageLoader = imageLoader,
                followListener = followListener,
                followLoginDialogFactory = followLoginDialogFactory
            ),
            FollowedItemsComponentState::class to FollowedItemsRenderer(
                authenticator = authenticator,
                followListener = followListener,
                followLoginDialogFactory = followLoginDialogFactory,
                unfollowDialog = unfollowDialog,
                router = router,
                notificationsDisabledDialogOpener = notificationsDisabledDialogOpener
            ),
            CommentButtonComponentState::class to CommentButtonRenderer(
                commentClickListener = commentClickListener,
                articleController = articleController
            ),
            TagsComponentState::class to TagsRenderer(
                tagsConfiguration = articleCustomisation.tagsConfiguration,
                tagClickListener = tagClickListener
            ),
            RecirculationComponentState::class to RecirculationRenderer(
                timestampFormatter = frontPageTimestampFormatter,
                imageLoader = imageLoader,
                navigationClickListener = navigationClickListener,
                imageSelectionStrategy = recirculationImageSelectionStrategy,
                readMoreConfiguration = articleCustomisation.readMoreConfiguration
            ),
            RunningHeadComponentState::class to RunningHeadRenderer(
                sectionClickListener = sectionClickListener,
                tagClickListener = tagClickListener
            ),
            WidgetComponentState::class to WidgetRenderer(),
            ReadMoreComponentState::class to ReadMoreRenderer(
                timestampFormatter = widgetTimestampFormatter,
                imageLoader = imageLoader,
                navigationClickListener = navigationClickListener,
                imageSelectionStrategy = recirculationImageSelectionStrategy,
                readMoreConfiguration = articleCustomisation.readMoreConfiguration
            ),
            RecirculationMatrixComponentState::class to RecirculationMatrixRenderer(
                timestampFormatter = widgetTimestampFormatter,
                imageLoader = imageLoader,
                navigationClickListener = navigationClickListener,
                imageSelectionStrategy = recirculationImageSelectionStrategy,
                readMoreConfiguration = articleCustomisation.readMoreConfiguration
            ),
            RelatedArticleComponentState::class to RelatedArticleRenderer(
                imageLoader = imageLoader,
                typography = textStyles,
                navigationClickListener = navigationClickListener
            ),
            RelatedTitleComponentState::class to RelatedTitleRenderer,
            LineComponentState::class to LineRenderer,
            PaywallComponentState::class to PaywallRenderer(
                configuration = configuration,
                router = router,
                authenticator = authenticator,
                directActionHandler = directActionHandler
            )
        )

    override val articleTheme = ArticleTheme(
        typography = textStyles,
        tagAttributes = TagAttributes(null),
        linkAttributes = LinkAttributes(R.color.base_color_primary_0, R.color.base_color_primary_1),
        blockquoteAttributes = BlockquoteAttributes(R.drawable.ic_blockquote),
        runningHeadAttributes = RunningHeadAttributes(null),
        teaserAttributes = TeaserAttributes(R.color.component_teaser),
        iconAttributes = IconAttributes(null),
        commentButtonAttributes = CommentButtonAttributes(
            R.color.base_color_primary_0,
            // Formats the comment count label, treating a missing count as zero
            { count: Int?, ctx: Context ->
                String.format(ctx.getString(R.string.comments_show), count ?: 0)
            }
        ),
        factAttributes = FactAttributes(null, null),
        tableAttributes = TableAttributes(R.color.component_table_header_background_color)
    )
}

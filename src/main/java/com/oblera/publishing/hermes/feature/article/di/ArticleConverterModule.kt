/*
 * Builds the article's converter. A single @Provides method first creates the shared helpers once:
 * a markup processor, the night-mode flag read from the context, and an image selection strategy.
 * It then gives them, with injected services, to one converter per component class. These
 * converters sit in a Converters map inside a BaseArticleConverter, along with the authenticator
 * and an empty list of known unsupported subtypes. The module has no scope, so each request for
 * ArticleConverter runs the method again and fixes the night-mode value current at that moment.
 */
package com.oblera.publishing.hermes.feature.article.di

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiStateCreator
import android.content.Context

import com.oblera.publishing.article.ArticleConverter
import com.oblera.publishing.article.component.ad.AdConverter
import com.oblera.publishing.hermes.core.article.component.PaywallComponent
import com.oblera.publishing.hermes.feature.article.component.paywall.PaywallConverter
import com.oblera.publishing.article.component.byline.BylineConverter
import com.oblera.publishing.article.component.fact.FactConverter
import com.oblera.publishing.article.component.gallery.GalleryConverter
import com.oblera.publishing.article.component.grade.GradeConverter
import com.oblera.publishing.article.component.image.ImageConverter
import com.oblera.publishing.article.component.label.LabelConverter
import com.oblera.publishing.article.component.line.LineConverter
import com.oblera.publishing.article.component.list.ListConverter
import com.oblera.publishing.article.component.map.MapConverter
import com.oblera.publishing.article.component.related.RecirculationConverter
import com.oblera.publishing.article.component.relatedteasers.RelatedArticleConverter
import com.oblera.publishing.article.component.relatedteasers.RelatedTitleConverter
import com.oblera.publishing.article.component.runninghead.RunningHeadConverter
import com.oblera.publishing.article.component.share.ShareConverter
import com.oblera.publishing.article.component.subheading.SubheadingConverter
import com.oblera.publishing.article.component.table.TableConverter
import com.oblera.publishing.article.component.tags.TagsConverter
import com.oblera.publishing.article.component.teaser.TeaserConverter
import com.oblera.publishing.article.component.text.TextConverter
import com.oblera.publishing.article.component.widget.WidgetConverter
import com.oblera.publishing.article.component.url.UrlConverter
import com.oblera.publishing.article.component.video.MediaComponentConverter
import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.video.placement.PauseAdPlacementProvider
import com.oblera.publishing.hermes.core.article.component.MediaComponent
import com.oblera.publishing.hermes.core.configuration.tts.TtsConfiguration
import com.oblera.publishing.hermes.core.configuration.tts.TtsVariant
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.article.converter.BaseArticleConverter
import com.oblera.publishing.article.converter.Converters
import com.oblera.publishing.article.converter.KnownUnsupportedComponentsProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.article.component.AdComponent
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.feature.comments.button.CommentButtonConverter
import com.oblera.publishing.hermes.core.article.component.BylineComponent
import com.oblera.publishing.hermes.core.article.component.CommentButtonComponent
import com.oblera.publishing.hermes.core.article.component.FactComponent
import com.oblera.publishing.hermes.core.article.component.GalleryComponent
import com.oblera.publishing.hermes.core.article.component.GradeComponent
import com.oblera.publishing.hermes.core.article.component.ImageComponent
import com.oblera.publishing.hermes.core.article.component.LabelComponent
import com.oblera.publishing.hermes.core.article.component.LineComponent
import com.oblera.publishing.hermes.core.article.component.ListComponent
import com.oblera.publishing.hermes.core.article.component.MapComponent
import com.oblera.publishing.hermes.core.article.component.RecirculationComponent
import com.oblera.publishing.hermes.core.article.component.RelatedArticleComponent
import com.oblera.publishing.hermes.core.article.component.RelatedTitleComponent
import com.oblera.publishing.hermes.core.article.component.RunningHeadComponent
import com.oblera.publishing.hermes.core.article.component.ShareComponent
import com.oblera.publishing.hermes.core.article.component.SubheadingComponent
import com.oblera.publishing.hermes.core.article.component.TableComponent
import com.oblera.publishing.hermes.core.article.component.TagsComponent
import com.oblera.publishing.hermes.core.article.component.TeaserComponent
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.component.WidgetComponent
import com.oblera.publishing.hermes.core.article.component.UrlComponent
import com.oblera.publishing.hermes.feature.article.ArticleImageSelectionStrategy
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.extensions.isNightMode
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.markup.MarkupProcessor
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.hermes.feature.article.follow.topic.FollowTopicComponent
import com.oblera.publishing.hermes.feature.article.follow.topic.FollowTopicConverter
import com.oblera.publishing.hermes.feature.article.follow.FollowedItemsComponent
import com.oblera.publishing.hermes.feature.article.follow.FollowedItemsConverter
import com.oblera.follow.di.RelationOwner

import dagger.Module
import dagger.Provides

/**
 * The article's converter: each kind of component the app shows, by its class, to the converter
 * of its state.
 */
@Module
object ArticleConverterModule {

    @Provides
    fun provideArticleConverter(
        context: Context,
        authenticator: Authenticator,
        markupProcessorBuilder: MarkupProcessor.Builder,
        infoProvider: HermesInfoProvider,
        timestampFormatters: TimestampFormattersConfiguration,
        configuration: Configuration,
        router: Router,
        pauseAdPlacementProvider: PauseAdPlacementProvider,
        mediaProgressRepository: MediaProgressRepository,
        spotlightManager: SpotlightManager,
        mediaAdConfiguration: MediaAdConfiguration,
        upcomingVideoUiStateCreator: UpcomingVideoUiStateCreator,
        dateTimeProvider: DateTimeProvider,
        followRepository: FollowRepository,
        @RelationOwner followOwner: String,
    ): ArticleConverter {
        // Built once and shared by the fact, follow-topic, list, text and URL converters, so all
        // of them render markup with the same processor.
        val markupProcessor = markupProcessorBuilder.build()
        // Read once here and handed as a fixed Boolean to the fact, follow-topic, list, text and
        // URL converters. A later switch of system theme does not reach them until a new article
        // converter is built.
        val nightMode = context.isNightMode
        // One strategy on this context is shared by the byline, gallery, image, related-article
        // and teaser converters, so all of them choose images by the same rules.
        val images = ArticleImageSelectionStrategy(context)
        // Keys are KClass values, so each component class has exactly one converter. Adding a
        // class already listed would replace its earlier converter, since mapOf keeps the last
        // value for a key. GradeConverter, LineConverter and MapConverter are referenced as
        // objects, so one instance serves every converter built here; all the others are new on
        // each call. The context also goes to the related-title, widget and media converters.
        // Related-article teasers use the default timestamp formatter.
        return BaseArticleConverter(
            authenticator = authenticator,
            converters = Converters(
                mapOf(
                    AdComponent::class to AdConverter(),
                    BylineComponent::class to BylineConverter(images),
                    CommentButtonComponent::class to CommentButtonConverter(configuration.commentsConfig),
                    FactComponent::class to FactConverter(markupProcessor, infoProvider, nightMode),
                    FollowTopicComponent::class to FollowTopicConverter(markupProcessor, followRepository, authenticator, nightMode),
                    FollowedItemsComponent::class to FollowedItemsConverter(followRepository, followOwner),
                    GalleryComponent::class to GalleryConverter(images),
                    GradeComponent::class to GradeConverter,
                    ImageComponent::class to ImageConverter(images),
                    LabelComponent::class to LabelConverter(),
                    LineComponent::class to LineConverter,
                    ListComponent::class to ListConverter(markupProcessor, nightMode),
                    MapComponent::class to MapConverter,
                    // the article's videos and podcast episodes; the read-aloud player in its base size
                    MediaComponent::class to MediaComponentConverter(
                        router, pauseAdPlacementProvider, mediaProgressRepository, authenticator, context,
                        spotlightManager, mediaAdConfiguration, TtsConfiguration(TtsVariant.BASE),
                        upcomingVideoUiStateCreator, dateTimeProvider,
                    ),
                    // the paywall that the Abo paywall transformer puts after the article's opening
                    PaywallComponent::class to PaywallConverter(),
                    RecirculationComponent::class to RecirculationConverter(),
                    RelatedArticleComponent::class to RelatedArticleConverter(timestampFormatters.defaultTimestampFormatter, images),
                    RelatedTitleComponent::class to RelatedTitleConverter(context),
                    RunningHeadComponent::class to RunningHeadConverter(),
                    ShareComponent::class to ShareConverter(),
                    SubheadingComponent::class to SubheadingConverter(),
                    TableComponent::class to TableConverter(),
                    TagsComponent::class to TagsConverter(),
                    TeaserComponent::class to TeaserConverter(images),
                    TextComponent::class to TextConverter(markupProcessor, nightMode),
                    WidgetComponent::class to WidgetConverter(context),
                    UrlComponent::class to UrlConverter(markupProcessor = markupProcessor, isNightMode = nightMode),
                )
            ),
            knownUnsupportedComponentsProvider = object : KnownUnsupportedComponentsProvider {
                // Returns an empty list, so no component subtype is declared as known but
                // unsupported for this converter.
                override fun provideSubTypes(): List<String> = emptyList()
            },
        )
    }
}

/*
 * Converts parsed Iris article objects into Hermes Component models. The IrisObject.convert
 * dispatcher checks the concrete object type. It then either builds the component inline or hands
 * off to a type-specific convert extension. Nested content, such as fact-box children, gallery
 * items, widget bundle items and ad variants, goes through the same functions recursively. Most
 * branches copy requires and fallbackFor unchanged onto the result. The functions keep no state,
 * so they can be called in any order.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.article.component.AdComponent
import com.oblera.publishing.hermes.core.article.component.CommentButtonComponent
import com.oblera.publishing.hermes.core.article.component.CommentComponent
import com.oblera.publishing.hermes.core.article.component.BylineComponent
import com.oblera.publishing.hermes.core.article.component.BundleComponent
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.FactComponent
import com.oblera.publishing.hermes.core.article.component.GalleryComponent
import com.oblera.publishing.hermes.core.article.component.GradeComponent
import com.oblera.publishing.hermes.core.article.component.ImageComponent
import com.oblera.publishing.hermes.core.article.component.ListComponent
import com.oblera.publishing.hermes.core.article.component.LiveComponent
import com.oblera.publishing.hermes.core.article.component.MalformedComponent
import com.oblera.publishing.hermes.core.article.component.MapComponent
import com.oblera.publishing.hermes.core.article.component.PushTopicComponent
import com.oblera.publishing.hermes.core.article.component.SalesposterComponent
import com.oblera.publishing.hermes.core.article.component.TeaserComponent
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.component.UnsupportedComponent
import com.oblera.publishing.hermes.core.article.component.UrlComponent
import com.oblera.publishing.hermes.core.article.component.WidgetComponent
import com.oblera.publishing.hermes.core.article.model.TopicComponentMetadata
import com.oblera.publishing.iris.model.AdVariant
import com.oblera.publishing.iris.model.article.MapPoint
import com.oblera.publishing.iris.model.article.components.AdObject
import com.oblera.publishing.iris.model.article.components.BylineObject
import com.oblera.publishing.iris.model.article.components.CommentButtonObject
import com.oblera.publishing.iris.model.article.components.CommentObject
import com.oblera.publishing.iris.model.article.components.FactObject
import com.oblera.publishing.iris.model.article.components.GalleryObject
import com.oblera.publishing.iris.model.article.components.GradeObject
import com.oblera.publishing.iris.model.article.components.ImageObject
import com.oblera.publishing.iris.model.article.components.ListObject
import com.oblera.publishing.iris.model.article.components.LiveBlogObject
import com.oblera.publishing.iris.model.article.components.MapObject
import com.oblera.publishing.iris.model.article.components.PushTopicObject
import com.oblera.publishing.iris.model.article.components.SalesposterObject
import com.oblera.publishing.iris.model.article.components.TeaserObject
import com.oblera.publishing.iris.model.article.components.TextObject
import com.oblera.publishing.iris.model.article.components.UrlObject
import com.oblera.publishing.iris.model.article.components.WidgetObject
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.article.components.base.MalformedObject
import com.oblera.publishing.iris.model.video.VideoSection

/**
 * Maps one to one and keeps the order, so the output always has the input's size. Malformed
 * objects become MalformedComponent and unlisted types become UnsupportedComponent rather than
 * being dropped.
 */
internal fun List<IrisObject>.convert(): List<Component> = map { it.convert() }

/**
 * Branches that just call convert() rely on the smart cast to pick the more specific extension,
 * such as AdObject.convert. Any type not listed falls to the else branch and becomes an
 * UnsupportedComponent carrying its internalType. A teaser target's scheme is the uri up to the
 * first colon, so article:42 gives article, while a uri with no colon yields the whole uri. Widget
 * bundles convert their own items through the list overload.
 */
internal fun IrisObject.convert(): Component =
    when (this) {
        is MalformedObject -> MalformedComponent(adapterName, subtype, exception)
        is AdObject -> convert()
        is CommentObject ->
            CommentComponent(
                newsroom = newsroom,
                contentPublisher = contentPublisher,
                infoText = infoText?.convert(),
                requires = requires,
                fallbackFor = fallbackFor,
            )

        is CommentButtonObject -> CommentButtonComponent(requires, fallbackFor)
        is BylineObject ->
            BylineComponent(
                authors = authors.map { BylineComponent.FormattedOriginator(it.text.convert(), it.originatorId) },
                requires = requires,
                fallbackFor = fallbackFor,
            )
        is FactObject ->
            FactComponent(
                components = components.convert(),
                title = title?.convert(),
                header = header?.convert(),
                type = subtype,
                clickTrackingUrl = clickTracking.toString(),
                impressionTrackingUrl = impressionTracking.toString(),
                requires = requires,
                fallbackFor = fallbackFor,
            )

        is GalleryObject -> GalleryComponent(components.convert(), requires, fallbackFor)
        is GradeObject -> GradeComponent(grade, requires, fallbackFor)
        is ImageObject -> {
            // Builds the same ImageComponent as ImageObject.convert below, using named arguments.
            val image = imageAsset.convert()
            // The structured alternateText value wins; the plain altText is used only when
            // alternateText or its value is null.
            val altTextValue =
                alternateText?.value ?: altText
            ImageComponent(
                byline = byline?.convert(),
                image = image,
                caption = caption?.convert(),
                style = subtype,
                altText = altTextValue,
                requires = requires,
                fallbackFor = fallbackFor,
            )
        }

        is ListObject -> {
            // Each item goes through whichever convert overload matches its type.
            val convertedItems = items.map { it.convert() }
            ListComponent(subtype, convertedItems, requires, fallbackFor)
        }

        is MapObject -> {
            // The location and both bounds corners go through MapPoint.convert, which copies lat
            // and lon.
            val point = location.convert()
            MapComponent(
                zoom,
                point,
                MapComponent.MapBounds(bounds.sw.convert(), bounds.ne.convert()),
                requires,
                fallbackFor,
            )
        }

        is TextObject -> convert()
        is UrlObject -> convert()
        is LiveBlogObject -> convert()
        is PushTopicObject -> convert()
        is SalesposterObject -> convert()
        // the related articles' and read-more widgets, their bundles of teasers
        is WidgetObject ->
            WidgetComponent(
                subtype, key, title?.convert(), theme, renderingHints,
                items.map { BundleComponent(it.theme, it.items.convert(), it.requires, it.fallbackFor) },
                source, stickers, layout, requires, fallbackFor,
            )
        is TeaserObject ->
            TeaserComponent(
                subtype, title?.convert(), text?.convert(), label?.convert(), timestamp,
                target?.let { TeaserComponent.Target(it.uri.substringBefore(':'), it.uri, theme, null, null, null) },
                theme, image?.convert(), changes?.convert(), access?.let { TeaserComponent.Access(it.restrictions) },
                requires, fallbackFor,
            )
        else -> UnsupportedComponent(internalType, requires, fallbackFor)
    }

/**
 * Tracking is kept only when both the object and its id are present; either being null yields a
 * null componentViewTracking.
 */
internal fun AdObject.convert() =
    AdComponent(
        variants = variants.map { it.convert() },
        placementType = subtype,
        componentViewTracking = componentViewTracking?.id?.let {
            // The fully qualified name selects the Hermes tracking class declared in this module's
            // tracking package.
            com.oblera.publishing.hermes.core.article.tracking
                .ComponentViewTracking(it)
        },
        requires = requires,
        fallbackFor = fallbackFor,
    )

/**
 * Latitude and longitude are copied unchanged.
 */
internal fun MapPoint.convert(): MapComponent.MapPoint = MapComponent.MapPoint(lat, lon)

/**
 * The arguments are positional, so they must stay in the ImageComponent constructor order: byline,
 * image, caption, style, alt text, requires, fallbackFor.
 */
internal fun ImageObject.convert(): ImageComponent {
    val image = imageAsset.convert()
    // Same rule as the dispatcher: alternateText.value first, otherwise altText.
    val altTextValue =
        alternateText?.value ?: altText
    return ImageComponent(
        byline?.convert(),
        image,
        caption?.convert(),
        subtype,
        altTextValue,
        requires,
        fallbackFor,
    )
}

/**
 * Rebuilds the section field by field and converts the parent chain recursively, so a section with
 * two ancestors yields three new VideoSection objects. A null parent ends the recursion.
 */
internal fun VideoSection.convert(): VideoSection = VideoSection(
    id = id,
    title = title,
    shortPath = shortPath,
    metadata = metadata,
    parent = parent?.convert()
)

/**
 * A LiveBlogData payload turns the URL into a LiveComponent with the same fields that
 * LiveBlogObject.convert uses. Any other payload is cast to EnrichmentData for a UrlComponent, and
 * a payload of neither type makes that cast throw ClassCastException.
 */
internal fun UrlObject.convert(): Component =
    when (val urlData = data) {
        is LiveBlogObject.LiveBlogData -> LiveComponent(
            urlData.id,
            urlData.publication,
            urlData.placement,
            urlData.limit,
            urlData.ads?.convert(),
            requires,
            fallbackFor,
        )

        else -> UrlComponent(
            title?.convert(),
            (urlData as com.oblera.publishing.iris.model.EnrichmentData).convert(),
            url,
            label,
            layout,
            requires,
            fallbackFor,
        )
    }

/**
 * Enabled metadata is passed before disabled metadata, so swapping them would invert the topic's
 * two states. Each pair converts an image asset and a text the same way.
 */
internal fun PushTopicObject.convert() =
    PushTopicComponent(
        topic,
        TopicComponentMetadata(enabledMetadata.imageAsset.convert(), enabledMetadata.text.convert()),
        TopicComponentMetadata(disabledMetadata.imageAsset.convert(), disabledMetadata.text.convert()),
        requires,
        fallbackFor,
    )

/**
 * Only the text is converted; the author fields, subtype and friendly pass through as they are.
 */
internal fun TextObject.convert() =
    TextComponent(
        text.convert(),
        authorName,
        authorTitle,
        subtype,
        friendly,
        requires,
        fallbackFor,
    )

/**
 * A null ads block stays null rather than becoming an empty LiveComponent.Ads.
 */
internal fun LiveBlogObject.convert(): LiveComponent =
    LiveComponent(
        id,
        publication,
        placement,
        limit,
        ads?.convert(),
        requires,
        fallbackFor,
    )

/**
 * Start and recurring are copied positionally, in that order.
 */
internal fun LiveBlogObject.Ads.Positions.convert(): LiveComponent.Ads.Positions =
    LiveComponent.Ads.Positions(start, recurring)

/**
 * Each AdVariant goes through AdVariant.convert, so live-blog ads and AdObject ads produce the
 * same Variant type.
 */
internal fun LiveBlogObject.Ads.convert(): LiveComponent.Ads =
    LiveComponent.Ads(
        positions = positions.convert(),
        variants = variants.map(AdVariant::convert),
    )

/**
 * The arguments are positional, so their order must match the AdComponent.Variant constructor:
 * invCode, probable width and height, minDisplayWidth, sizes, allowed formats, keywords, device
 * type.
 */
internal fun AdVariant.convert(): AdComponent.Variant =
    AdComponent.Variant(
        invCode,
        probableWidth,
        probableHeight,
        minDisplayWidth,
        sizes,
        allowedFormats,
        keywords,
        deviceType,
    )

/**
 * Only requires and fallbackFor carry over; no other field of the object is read.
 */
internal fun SalesposterObject.convert() = SalesposterComponent(requires, fallbackFor)

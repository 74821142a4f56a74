/*
 * Turns Iris teaser objects into News feed items and supplies helpers used around that conversion.
 * The interface convert accepts any IrisObject with its page, but yields News only for a teaser
 * that passes validTeasers; anything else gives null. The teaser convert fills each News field
 * from optional teaser parts, falling back to empty strings, false or null. Image and paywall
 * mapping are delegated to private helpers.
 */
package com.oblera.publishing.hermes.core.repository.mappers

import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisObjectToItemModelConverter
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.News
import com.oblera.publishing.iris.model.article.CreationTeaser
import com.oblera.publishing.iris.model.article.components.TeaserObject
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.page.Page
import java.time.ZonedDateTime

internal object IrisTeaserObjectToItemModel : IrisObjectToItemModelConverter {

    /** A valid teaser becomes News; other objects are left to the article components. */
    override fun convert(inputObject: IrisObject, page: Page): ItemModel? =
        if (inputObject is TeaserObject && validTeasers(inputObject)) convert(inputObject) else null

    /**
     * The id drops a leading "article:" from the target uri, so "article:123" becomes "123" while
     * url keeps the full uri. The standfirst value wins when present; the teaser text is used only
     * when it is null.
     */
    fun convert(
        teaser: TeaserObject,
    ): News = News(
        id = teaser.target?.uri?.removePrefix("article:").orEmpty(),
        kicker = teaser.kicker?.value.orEmpty(),
        title = teaser.title?.value.orEmpty(),
        standFirst = teaser.standfirst?.value ?: teaser.text?.value.orEmpty(),
        url = teaser.target?.uri.orEmpty(),
        timeline = teaser.changes?.run {
            // A timeline is built only when changes exist; ZonedDateTime.parse throws if either
            // date text is not a zoned date-time.
            News.Timeline(
                published = ZonedDateTime.parse(published),
                updated = ZonedDateTime.parse(updated),
            )
        },
        image = convertImage(teaser),
        hotness = News.MEDIUM_HOTNESS,
        lifetime = News.MEDIUM_LIFETIME,
        sections = listOfNotNull(
            teaser.label?.value?.let { News.Section(title = it, label = it) },
        ),
        paywall = convertPaywall(teaser),
        publication = "",
        darkSkin = teaser.customProperties?.darkSkin ?: false,
        cardSize = teaser.subtype ?: teaser.layout,
        alert = if (teaser.customProperties?.breaking == true) "AKKURAT NÅ" else null,
        sourceId = teaser.customProperties?.sourceId,
        requires = teaser.requires,
        fallbackFor = teaser.fallbackFor,
    )

    /**
     * Keeps every URL of the image asset with its width and height. It returns null when the
     * image, asset or URL list is missing, while an empty URL list still gives a CreationImage.
     */
    private fun convertImage(teaser: TeaserObject): News.CreationImage? {
        val creationImages = teaser.image?.imageAsset?.urls?.map {
            CreationTeaser.Url(
                it.url,
                it.width,
                it.height,
            )
        } ?: return null

        return News.CreationImage(creationImages)
    }

    /**
     * The paywall is closed only when the restrictions list contains "closed"; metered is always
     * false here.
     */
    private fun convertPaywall(teaser: TeaserObject): News.Paywall {
        val isPaywall = teaser.access?.restrictions?.contains("closed") == true
        return News.Paywall(closed = isPaywall, metered = false)
    }

    /**
     * Non-teaser objects pass unchecked; a teaser needs a title value and a changes block, which
     * the timeline in convert depends on.
     */
    fun validTeasers(item: IrisObject): Boolean {
        if(item !is TeaserObject) {
            return true
        }
        return item.title?.value != null && item.changes != null
    }

    /**
     * Clears darkSkin on News through copy; any other item, and News already without dark skin, is
     * returned as the same instance.
     */
    fun removeDarkSkinFromNews(item: ItemModel): ItemModel {
        return when {
            item !is News -> item
            item.darkSkin -> item.copy(darkSkin = false)
            else -> item
        }
    }
}

package com.oblera.publishing.hermes.core.repository.mappers

import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.News
import com.oblera.publishing.iris.model.article.CreationTeaser
import com.oblera.publishing.iris.model.article.components.TeaserObject
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import java.time.ZonedDateTime

internal object IrisTeaserObjectToItemModel {

    /**
     * Id is the target uri minus any "article:" prefix, so "article:123" gives "123". Text prefers
     * standfirst over text.
     */
    fun convert(
        teaser: TeaserObject,
    ): News = News(
        id = teaser.target?.uri?.removePrefix("article:").orEmpty(),
        kicker = teaser.kicker?.value.orEmpty(),
        title = teaser.title?.value.orEmpty(),
        text = teaser.standfirst?.value ?: teaser.text?.value.orEmpty(),
        linkUrl = teaser.target?.uri.orEmpty(),
        timeline = teaser.changes?.run {
            // Parse throws on text that isn't a zoned ISO date-time, which fails the whole
            // conversion.
            News.Timeline(
                published = ZonedDateTime.parse(published),
                changed = ZonedDateTime.parse(updated),
            )
        },
        image = convertImage(teaser),
        cachedAspectRatio = 50,
        noCacheSize = 50,
        sectionNs = listOfNotNull(
            teaser.label?.value?.let { News.Section(id = it, name = it) },
        ),
        paywall = convertPaywall(teaser),
        contentType = "",
        darkSkin = teaser.customProperties?.darkSkin ?: false,
        subtype = teaser.subtype ?: teaser.layout,
        isFeatureArticle = teaser.customProperties?.feature ?: false,
        pill = if (teaser.customProperties?.breaking == true) "AKKURAT NÅ" else null,
        articleTemplate = teaser.customProperties?.sourceId,
        requires = teaser.requires,
        fallbackFor = teaser.fallbackFor,
    )

    private fun convertImage(teaser: TeaserObject): News.CreationImage? {
        // A missing image asset or urls list gives a null image; an empty urls list still gives an
        // image.
        val creationImages = teaser.image?.imageAsset?.urls?.map {
            CreationTeaser.Url(
                it.url,
                it.width,
                it.height,
            )
        } ?: return null

        return News.CreationImage(creationImages)
    }

    private fun convertPaywall(teaser: TeaserObject): News.Paywall {
        val isPaywall = teaser.access?.restrictions?.contains("closed") == true
        return News.Paywall(displayPaywall = isPaywall, onBoarding = false)
    }

    /**
     * Non-teaser items always pass; a teaser needs a title value and a changes block.
     */
    fun validTeasers(item: IrisObject): Boolean {
        if(item !is TeaserObject) {
            return true
        }
        return item.title?.value != null && item.changes != null
    }

    /**
     * Only dark-skinned News is copied; every other item is returned unchanged.
     */
    fun removeDarkSkinFromNews(item: ItemModel): ItemModel {
        return when {
            item !is News -> item
            item.darkSkin -> item.copy(darkSkin = false)
            else -> item
        }
    }
}

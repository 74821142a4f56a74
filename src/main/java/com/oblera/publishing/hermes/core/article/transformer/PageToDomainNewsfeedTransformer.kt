/*
 * Turns an Iris Page into a HermesNewsfeed. transform first converts the page's objects into feed
 * elements through a PageToElementListTransformer in FEED context, passing the page's ad keywords.
 * createHermesNewsfeed then reads the page's links, layout, header content and client properties
 * to fill the remaining newsfeed fields. The render-as-web resolution and the takeover ad lookup
 * are both suspending steps, awaited while the newsfeed is built.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.featureresolver.RenderAsWebResolver
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.ads.sponsorship.SponsoredAdFactory
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisObjectToItemModelConverter
import com.oblera.publishing.hermes.core.newsfeed.takeover.TakeoverAdProvider
import com.oblera.publishing.iris.model.page.Page

class PageToDomainNewsfeedTransformer(
    private val irisObjectToItemModelConverter: IrisObjectToItemModelConverter,
    private val isDebug: Boolean,
    private val customConverters: Map<String, IrisObjectToComponentConverter>,
    private val renderAsWebResolver: RenderAsWebResolver,
    private val takeoverAdProvider: TakeoverAdProvider,
) {
    suspend fun transform(page: Page, url: String? = null): HermesNewsfeed {
        // A new element-list transformer is built on every call, and when the page has no ad
        // keywords an empty list is passed in their place.
        val itemList = PageToElementListTransformer(
            irisObjectToItemModelConverter,
            isDebug, customConverters, PageToElementListTransformer.PageContext.FEED,
        ).transform(page, page.clientProperties?.ads?.keywords.orEmpty())
        return createHermesNewsfeed(page, itemList, url)
    }

    private suspend fun createHermesNewsfeed(
        page: Page,
        items: List<Element<*>>,
        url: String?,
    ): HermesNewsfeed {
        // An explicit url argument takes precedence over the page's canonical URL, and a null
        // result from the resolver later falls back to RenderAsWeb.False.
        val renderWeb = renderAsWebResolver.resolve(
            page.requires,
            page.clientProperties?.renderAsWeb,
            url ?: page.links?.canonicalUrl,
        )
        // Each colour field pairs the layout value with its mqDark counterpart, and either side
        // may be null. The title uses pageTitle first and falls back to the statistics title.
        return HermesNewsfeed(
            shareUrl = page.links?.shareUrl,
            statisticsCategories = page.clientProperties?.statistics?.categories,
            elements = items,
            renderAsWeb = renderWeb ?: RenderAsWeb.False,
            backgroundColor = page.layout?.backgroundColor to page.layout?.mqDark?.backgroundColor,
            theme = page.clientProperties?.theme,
            toolbarBackgroundColor = page.headerContent?.navigation?.layout?.backgroundColor to
                page.headerContent?.navigation?.layout?.mqDark?.backgroundColor,
            toolbarBorderColor = page.headerContent?.navigation?.layout?.borderColor to
                page.headerContent?.navigation?.layout?.mqDark?.borderColor,
            title = page.clientProperties?.pageTitle ?: page.clientProperties?.statistics?.title,
            restriction = page.clientProperties?.restriction,
            pulseTracking = page.clientProperties?.pulseTracking?.convert(),
            sponsoredAd = SponsoredAdFactory.create(page),
            takeoverAd = takeoverAdProvider.execute(page.clientProperties?.clientPlacedAds),
        )
    }
}

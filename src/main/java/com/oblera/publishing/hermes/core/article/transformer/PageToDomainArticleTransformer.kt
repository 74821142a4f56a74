/*
 * Turns an Iris `Page` into a `HermesArticle`. First it builds the element list through
 * `PageToElementListTransformer` in the ARTICLE context. Then it resolves render-as-web and builds
 * the paywall from those same elements. Finally it assembles the article, giving most missing page
 * fields a null, empty or default value. The class keeps no state between calls; it only holds its
 * injected collaborators and the debug flag.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.featureresolver.RenderAsWebResolver
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.ads.sponsorship.SponsoredAdFactory
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Story
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisObjectToItemModelConverter
import com.oblera.publishing.hermes.core.paywall.PaywallCreator
import com.oblera.publishing.iris.model.page.Page
import java.time.ZonedDateTime

/**
 * It's responsible for converting Page domain object to HermesArticle style.
 *
 * @param irisObjectToItemModelConverter which will be used to convert elements
 * @param customConverters which when provides will be used inside PageToElementListTransformer to convert elements
 * @param paywallCreator for creating the Paywall from page information
 */
internal class PageToDomainArticleTransformer(
    private val irisObjectToItemModelConverter: IrisObjectToItemModelConverter,
    private val isDebug: Boolean,
    private val customConverters: Map<String, IrisObjectToComponentConverter>,
    private val renderAsWebResolver: RenderAsWebResolver,
    private val paywallCreator: PaywallCreator,
) {
    /**
     * When `url` is given, it takes the place of the page's canonical URL both for render-as-web
     * resolution and for the article links; when it is null, the page's own canonical URL is used
     * for both.
     */
    suspend fun convert(
        page: Page,
        url: String? = null,
    ): HermesArticle {
        // A new element transformer is created on every call and is passed the page's ad keywords,
        // or an empty map when there are none. The resulting list is computed once and used both
        // as the article elements and as the paywall input, so the two always see the same items.
        val items =
            PageToElementListTransformer(
                irisObjectToItemModelConverter,
                isDebug,
                customConverters,
                PageToElementListTransformer.PageContext.ARTICLE,
            ).transform(
                page,
                page.clientProperties?.ads?.keywords.orEmpty(),
            )
        // Resolved before the paywall is created
        val renderAsWeb =
            renderAsWebResolver.resolve(
                requires = page.requires,
                renderAsWebParams = page.clientProperties?.renderAsWeb,
                canonicalUrl = url ?: page.links?.canonicalUrl,
            )
        // Fallbacks: `id` uses the page id, then the access-control aid, then "no-id".
        // `trackingTitle` chains through several sources, while `title` reads only the statistics
        // title. For example, a null statistics title with googleTitle "X" gives trackingTitle "X"
        // but title "". `hasLiveBlog` is false when `requires` is null. A null render-as-web
        // result becomes `RenderAsWeb.False`.
        return HermesArticle(
            id = page.id ?: page.access?.control?.aid ?: "no-id",
            promotionalImageAsset = page.clientProperties?.promotionContent?.imageAsset?.convert(),
            trackingTitle =
                page.clientProperties?.statistics?.title
                    ?: page.clientProperties?.googleTitle
                    ?: page.clientProperties?.promotionContent?.description?.value
                    ?: "",
            elements = items,
            authors = page.clientProperties?.authors?.map { it.convert() } ?: emptyList(),
            changes = page.clientProperties?.changes?.convert(),
            description = page.clientProperties?.promotionContent?.description?.value,
            hasLiveBlog = page.requires?.contains("comp:live-blog") == true,
            links = page.links.convert(url ?: page.links.canonicalUrl),
            section = page.clientProperties?.section?.convert(),
            articleSource = page.clientProperties?.articleSource?.convert(),
            story =
                page.clientProperties?.story?.let {
                    // `updated` goes through `ZonedDateTime.parse`, so a string without a zone
                    // offset or region makes it throw `DateTimeParseException`, which escapes
                    // `convert`. A null `updated` gives a null date.
                    Story(it.id, it.title, it.description, it.isEnabled, it.updated?.let(ZonedDateTime::parse))
                },
            tags = page.clientProperties?.tags?.map { it.convert() } ?: emptyList(),
            title = page.clientProperties?.statistics?.title.orEmpty(),
            wordCount = page.clientProperties?.wordCount ?: 0,
            accessRestrictionsForTracking = page.access?.restrictions?.filterNotNull() ?: emptyList(),
            customKeywords = page.clientProperties?.ads?.keywords ?: emptyMap(),
            paywall =
                paywallCreator.createPaywall(
                    entitlementLabels = page.access?.restrictions?.filterNotNull() ?: emptyList(),
                    paywallType = page.access?.control?.paywallType,
                    items = items,
                ),
            restriction =
                page.clientProperties?.restriction.takeUnless {
                    // Null, empty or whitespace-only restrictions all become null, so "  " is
                    // stored as no restriction.
                    it.isNullOrBlank()
                },
            pulseTracking = page.clientProperties?.pulseTracking?.convert(),
            renderAsWeb = renderAsWeb ?: RenderAsWeb.False,
            sponsoredAd = SponsoredAdFactory.create(page),
            appnexusAdParams = page.clientProperties?.appNexusAdParams?.convert(),
            backgroundColor = page.layout?.backgroundColor to page.layout?.mqDark?.backgroundColor,
            toolbarBackgroundColor =
                Pair(
                    page.headerContent?.navigation?.layout?.backgroundColor,
                    page.headerContent?.navigation?.layout?.mqDark?.backgroundColor,
                ),
            toolbarBorderColor =
                Pair(
                    page.headerContent?.navigation?.layout?.borderColor,
                    page.headerContent?.navigation?.layout?.mqDark?.borderColor,
                ),
            theme = page.clientProperties?.theme,
        )
    }
}

package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.featureresolver.RenderAsWebResolver
import com.oblera.publishing.hermes.core.ads.sponsorship.SponsoredAdFactory
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Story
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisObjectToItemModelConverter
import com.oblera.publishing.hermes.core.paywall.PaywallCreator
import com.oblera.publishing.iris.model.page.Page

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
     * A non-null url takes the place of the page's canonical URL, both for render-as-web
     * resolution and for the converted links.
     */
    suspend fun convert(
        page: Page,
        url: String? = null,
    ): HermesArticle {
        // The element list is built once and used twice, as the article body and as the paywall's
        // items, so both always see the same elements. Ad keywords go to the transformer too.
        val items =
            PageToElementListTransformer(
                irisObjectToItemModelConverter,
                isDebug,
                customConverters,
                PageToElementListTransformer.PageContext.ARTICLE,
            ).transform(
                page,
                page.clientProperties?.ads?.keywords,
            )
        // Resolved before the paywall is created
        val renderAsWeb =
            renderAsWebResolver.resolve(
                requires = page.requires,
                renderAsWebParams = page.clientProperties?.renderAsWeb,
                canonicalUrl = url ?: page.links?.canonicalUrl,
            )
        // The id is never null: it falls back from page id to the access-control aid, then to
        // "no-id". The headline falls back from the statistics title to the Google title, then the
        // promotion description, then "". The requires flag is true only when requires contains
        // "comp:live-blog", so a null list gives false.
        return HermesArticle(
            id = page.id ?: page.access?.control?.aid ?: "no-id",
            headlineTransparentImage = page.clientProperties?.promotionContent?.imageAsset?.let { convert(it) },
            headline =
                page.clientProperties?.statistics?.title
                    ?: page.clientProperties?.googleTitle
                    ?: page.clientProperties?.promotionContent?.description?.value
                    ?: "",
            articleBodyItems = items,
            authors = page.clientProperties?.authors?.map { convert(it) } ?: emptyList(),
            changes = page.clientProperties?.changes?.let { convert(it) },
            description = page.clientProperties?.promotionContent?.description?.value,
            requires = page.requires?.contains("comp:live-blog") == true,
            links = page.links?.let { convert(it, url) },
            section = page.clientProperties?.section?.let { convert(it) },
            source = page.clientProperties?.articleSource?.let { convert(it) },
            story =
                page.clientProperties?.story?.let {
                    // Story copies id, title, description, enabled flag and update time from the
                    // client properties. It is null when the page has no story.
                    Story(it.id, it.title, it.description, it.isEnabled, it.updated)
                },
            tags = page.clientProperties?.tags?.map { convert(it) } ?: emptyList(),
            title = page.clientProperties?.statistics?.title.orEmpty(),
            wordCount = page.clientProperties?.wordCount ?: 0,
            restrictions = page.access?.restrictions?.filterNotNull() ?: emptyList(),
            keywords = page.clientProperties?.ads?.keywords ?: emptyMap(),
            paywall =
                paywallCreator.createPaywall(
                    entitlementLabels = page.access?.restrictions?.filterNotNull() ?: emptyList(),
                    paywallType = page.access?.control?.paywallType,
                    items = items,
                ),
            restriction =
                page.clientProperties?.restriction.takeUnless {
                    // A null, empty or whitespace-only restriction becomes null, so "  " is
                    // treated as no restriction.
                    it.isNullOrBlank()
                },
            pulseTracking = page.clientProperties?.pulseTracking?.let { convert(it) },
            renderAsWeb = renderAsWeb,
            sponsoredAd = SponsoredAdFactory.create(page),
            appNexusAdParams = page.clientProperties?.appNexusAdParams?.let { convert(it) },
            lightHeaderNavigationBackground =
                Pair(
                    page.headerContent?.navigation?.layout?.backgroundColor,
                    page.headerContent?.navigation?.layout?.mqDark?.backgroundColor,
                ),
            lightHeaderNavigationBorderColor =
                Pair(
                    page.headerContent?.navigation?.layout?.borderColor,
                    page.headerContent?.navigation?.layout?.mqDark?.borderColor,
                ),
            darkHeaderNavigationBackground = Pair(null, null),
            theme = page.clientProperties?.theme,
        )
    }
}

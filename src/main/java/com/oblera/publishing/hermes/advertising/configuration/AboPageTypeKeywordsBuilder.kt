/*
 * Maps each page type to its keyword pairs under the page type key. Article pages also get the
 * feature key set to "false", so they produce two pairs while front and collection pages produce
 * one each.
 */
package com.oblera.publishing.hermes.advertising.configuration

import com.oblera.publishing.hermes.advertising.keywords.PageType
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.PageTypeKeywordsBuilder

object AboPageTypeKeywordsBuilder : PageTypeKeywordsBuilder {

    /**
     * The when has no else branch, so a new PageType value must be given a branch here before it
     * compiles.
     */
    override fun build(pageType: PageType): List<Pair<String, String>> =
        when (pageType) {
            PageType.FRONT -> mutableListOf(PAGE_TYPE to FRONT_PAGE_KEYWORD)
            PageType.COLLECTION -> mutableListOf(PAGE_TYPE to COLLECTION_PAGE_KEYWORD)
            PageType.ARTICLE -> mutableListOf(PAGE_TYPE to ARTICLE_PAGE_KEYWORD, ABO_FEATURE to FALSE)
        }

    private const val PAGE_TYPE = "aa-sch-page_type"
    private const val ABO_FEATURE = "no-sno-storby-feature"
    private const val FRONT_PAGE_KEYWORD = "front"
    private const val COLLECTION_PAGE_KEYWORD = "collection"
    private const val ARTICLE_PAGE_KEYWORD = "article"
    private const val FALSE = "false"
}

package com.oblera.publishing.hermes.advertising.keywords.factory.builder

import com.oblera.publishing.hermes.advertising.keywords.PageType

/** The keywords that tell the ad server which kind of page the slot stands on. */
interface PageTypeKeywordsBuilder {
    fun build(pageType: PageType): List<Pair<String, String>>
}

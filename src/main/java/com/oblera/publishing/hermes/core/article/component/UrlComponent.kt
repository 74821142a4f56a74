package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.EnrichmentData
import com.oblera.publishing.hermes.core.article.model.Text

/** A link to [url], shown as an embed or a teaser from its enrichment [data]. */
data class UrlComponent(
    val title: Text?,
    val data: EnrichmentData?,
    val url: String,
    val label: String?,
    val layout: String?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "url"
    }
}

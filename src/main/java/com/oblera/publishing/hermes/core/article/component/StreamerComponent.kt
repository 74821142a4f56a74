/*
 * Carries a deprecated streamer block: optional layout, text and theme, plus sponsors that default
 * to an empty list.
 */
package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.model.Text

/**
 * Any reference to this class draws a deprecation warning pointing to running-head.
 */
@Deprecated("Iris advice to use running-head instead")
data class StreamerComponent(
    val layout: String?,
    val text: Text?,
    val sponsors: List<Sponsor> = emptyList(),
    val theme: String?,
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component("streamer", requires, fallbackFor) {
    /**
     * One sponsor entry; logo, title and url are all required, unlike the streamer's own nullable
     * fields.
     */
    data class Sponsor(
        val logo: ImageAsset,
        val title: String,
        val url: String,
    )

    companion object {
        const val TYPE = "streamer"
    }
}

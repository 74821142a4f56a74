package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Text

/**
 * A fact box: a [title], a [header] and the text and list [components] inside it. Built with
 * the box's own type as `type` and the tracking URLs, read as [subtype], [clickTracking] and
 * [impressionTracking].
 */
class FactComponent(
    val components: List<Component>,
    val title: Text?,
    val header: Text?,
    type: String?,
    clickTrackingUrl: String?,
    impressionTrackingUrl: String?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    val subtype: String? = type
    val clickTracking: String? = clickTrackingUrl
    val impressionTracking: String? = impressionTrackingUrl

    companion object {
        const val TYPE = "fact"
    }
}

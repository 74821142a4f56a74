package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Changes
import com.oblera.publishing.hermes.core.article.model.Text

/**
 * The top-level article teaser represents a short presentation of an article.
 *
 * @property target Link to expanded content (internal or external)
 * @property access Access restrictions of the teaser
 */
public data class TeaserComponent(
    val subtype: String?,
    val title: Text?,
    val text: Text?,
    val label: Text?,
    val timestamp: String?,
    val target: Target?,
    val theme: String?,
    val image: ImageComponent?,
    val changes: Changes?,
    val access: Access?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    public companion object {
        /**
         * Handed to Component as the type of every teaser, so all instances share one type string
         * that can be read without an instance.
         */
        public const val TYPE = "teaser"
    }

    /**
     * The link where body text/metadata is expanded to.
     *
     * @property uri The link URL
     * @property expandedUri The URL that may be opened in the app
     */
    public data class Target(
        val type: String,
        val uri: String,
        val theme: String?,
        private val expandedUri: String?,
        val internalLinkType: String?,
        val internalLinkId: String?,
        val extractedTypeAndId: Boolean = false
    ) {
        /**
         * Returns the safe uri to use in the app. This will be [expandedUri] if it is not null,
         * and otherwise [uri].
         */
        val safeUri: String = expandedUri ?: uri
    }

    /**
     * Restrictions may be null, and nothing here turns null into an empty list, so callers must
     * handle both.
     */
    public data class Access(
        val restrictions: List<String>?
    )
}

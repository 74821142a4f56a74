/*
 * Models a share block: a required link plus optional channel names, registered under the "share"
 * type.
 */
package com.oblera.publishing.hermes.core.article.component

data class ShareComponent(
    val channels: List<String> = emptyList(),
    val link: String,
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component("share", requires, fallbackFor) {
    /**
     * TYPE holds the same literal passed to Component.
     */
    companion object {
        const val TYPE = "share"
    }
}

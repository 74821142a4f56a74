/*
 * A sealed set of byline presentations; the renderer maps each subclass to exactly one layout.
 */
package com.oblera.publishing.article.component.byline

sealed class BylineVariant {
    data class Small(val showLabel: Boolean = false) : BylineVariant()
    data class Large(
        val showMailFunction: Boolean = false,
        val showFollowAuthor: Boolean = false,
    ) : BylineVariant()

    class Hidden : BylineVariant()
}

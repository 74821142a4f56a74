/*
 * Component carrying an Author with an optional label; requires and fallbackFor pass straight to
 * Component.
 */
package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Author

public data class AuthorHeaderComponent(
    val label: String?,
    val author: Author,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    public companion object {
        /**
         * Fixed type string given to the Component constructor.
         */
        public const val TYPE: String = "authorHeader"
    }
}

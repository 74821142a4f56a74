/*
 * A comment button that carries only its feature lists and passes the type "comment-button" to
 * Component.
 */
package com.oblera.publishing.hermes.core.article.component

class CommentButtonComponent(
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "comment-button"
    }
}

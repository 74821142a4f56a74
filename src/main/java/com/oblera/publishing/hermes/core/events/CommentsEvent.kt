/*
 * Comment features are tracked as a closed set of data-class events, each extending Event and
 * carrying the Source it came from. Post, Vote and Display each add one enum detail, and every
 * enum pairs its constant with a lowercase string value.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

/**
 * Each subclass overrides source in its constructor and passes the same argument up, so the
 * property and the parent's value always match.
 */
sealed class CommentsEvent(open val source: Source) : Event() {

    enum class Source(val value: String) {
        EMBEDDED(value = "embedded"),
        EXTERNAL(value = "external")
    }

    data class Post(
        override val source: Source,
        val type: PostType,
    ) : CommentsEvent(source = source)

    data class Vote(
        override val source: Source,
        val action: VoteAction,
    ) : CommentsEvent(source = source)

    data class Display(
        override val source: Source,
        val from: From,
    ) : CommentsEvent(source = source)

    data class ButtonDisplay(
        override val source: Source,
    ) : CommentsEvent(source = source)

    data class LoadReplies(
        override val source: Source,
    ) : CommentsEvent(source = source)

    data class ShowFullComment(
        override val source: Source,
    ) : CommentsEvent(source = source)

    enum class PostType(val value: String) {
        NEW_COMMENT(value = "new_comment"),
        REPLY(value = "reply")
    }

    enum class VoteAction(val value: String) {
        ADD(value = "add"),
        DELETE(value = "delete")
    }

    enum class From(val value: String){
        TOOLBAR(value = "toolbar"),
        BUTTON(value = "button"),
        ARTICLE(value = "article"),
    }
}

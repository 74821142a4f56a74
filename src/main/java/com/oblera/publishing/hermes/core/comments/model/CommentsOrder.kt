package com.oblera.publishing.hermes.core.comments.model

/** The order comments are fetched in; [value] is the API's name for it. */
enum class CommentsOrder(val value: String) {
    Popular("popular"),
    Latest("latest"),
    MostUpvoted("most-upvoted"),
}

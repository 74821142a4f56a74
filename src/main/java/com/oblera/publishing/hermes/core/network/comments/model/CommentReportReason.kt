package com.oblera.publishing.hermes.core.network.comments.model

/** The reasons a reader can give when reporting a comment; sent by name. */
enum class CommentReportReason {
    SPAM,
    OFFENSIVE,
    OTHER,
}

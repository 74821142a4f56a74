package com.oblera.publishing.hermes.core.comments.model

/** One page of an article's comments, with the counts of all of them. */
data class CommentsPage(
    val total: Int,
    val topLevel: Int,
    val comments: List<HermesComment>,
    val areCommentsClosed: Boolean,
    val openingTimes: List<HermesOpeningTime>,
)

/*
 * Closed set of one-off notices for the comments screen: a failure per action, a report success,
 * and a remaining-votes count with its type.
 */
package com.oblera.publishing.hermes.feature.comments.presenter.model

sealed class CommentsMessage {

    object FetchFailed : CommentsMessage()

    object PostFailed : CommentsMessage()

    object DeleteFailed : CommentsMessage()

    object ReportFailed : CommentsMessage()

    object ReportSuccessful : CommentsMessage()

    object VoteFailed : CommentsMessage()

    object EditFailed : CommentsMessage()

    data class VotesLeft(
        val votesLeft: Int,
        val votesType: String
    ) : CommentsMessage()
}

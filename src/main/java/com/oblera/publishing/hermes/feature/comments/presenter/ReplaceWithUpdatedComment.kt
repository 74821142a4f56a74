/*
 * Supplies a fixed comment as the result of a comment transform and ignores the comment it is
 * given.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

/**
 * Replaces old comment with updated one.
 */
internal class ReplaceWithUpdatedComment(private val updatedComment: CommentItem) : (CommentItem) -> CommentItem {
    override fun invoke(origComment: CommentItem): CommentItem = updatedComment
}

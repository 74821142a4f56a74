/*
 * Declares the contract that turns a core comment, with its optional parent, into a presentable
 * list item.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.core.comments.model.HermesComment
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem

interface CommentsTransformer {
    fun apply(comment: HermesComment, parentComment: HermesComment?): CommentItem
}

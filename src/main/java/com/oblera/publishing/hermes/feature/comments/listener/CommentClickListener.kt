/*
 * Callback that receives a comment click with its content, publication and newsroom ids, plus info
 * text wrapped as a parcelable.
 */
package com.oblera.publishing.hermes.feature.comments.listener

import com.oblera.publishing.hermes.feature.comments.model.CharSequenceParcelable

interface CommentClickListener {
    fun onCommentClick(
        contentId: String,
        publicationId: String,
        newsroom: String,
        infoText: CharSequenceParcelable
    )
}

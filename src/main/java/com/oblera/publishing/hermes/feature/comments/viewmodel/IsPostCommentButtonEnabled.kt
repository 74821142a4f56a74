/*
 * Enables posting only when idle and text has non-whitespace characters.
 */
package com.oblera.publishing.hermes.feature.comments.viewmodel

internal suspend fun isPostCommentButtonEnabled(isPosting: Boolean, text: String): Boolean {
    return !isPosting && text.isNotBlank()
}

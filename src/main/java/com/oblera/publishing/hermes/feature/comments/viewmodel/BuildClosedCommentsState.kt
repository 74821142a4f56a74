/*
 * Wraps the closed flag and its message in a ClosedCommentsState.
 */
package com.oblera.publishing.hermes.feature.comments.viewmodel

internal suspend fun buildClosedCommentsState(isClosed: Boolean, message: String): ClosedCommentsState {
    return ClosedCommentsState(isClosed, message)
}

/*
 * Outcome of a follow add or update: Success holds a work UUID, and Failure holds a Reason that
 * carries a message.
 */
package com.oblera.follow.repository

import java.util.UUID

sealed class FollowServiceResult {

    data class Success(val workId: UUID) : FollowServiceResult()
    data class Failure(val reason: Reason) : FollowServiceResult() {
        sealed class Reason(val message: String) {
            object UserNotFound : Reason("Failed to add/update item, no user available.")
            /**
             * A null exception message becomes an empty string.
             */
            data class Unknown(val exception: Exception) : Reason(exception.message.orEmpty())
        }
    }
}

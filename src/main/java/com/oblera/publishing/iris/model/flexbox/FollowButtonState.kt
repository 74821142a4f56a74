package com.oblera.publishing.iris.model.flexbox

/**
 * Whether the user follows a follow button's item, and with which notification importance; a reader
 * who is not logged in is asked to log in instead.
 */
data class FollowButtonState(
    val following: Boolean,
    val notificationImportance: Int? = null,
    val isLoggedIn: Boolean = false,
)

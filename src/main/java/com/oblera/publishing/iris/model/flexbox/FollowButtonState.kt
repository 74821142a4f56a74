package com.oblera.publishing.iris.model.flexbox

/** Whether the user follows a follow button's item, and with which notification importance. */
data class FollowButtonState(
    val following: Boolean,
    val notificationImportance: Int? = null,
)

package com.oblera.follow.web

import java.util.UUID

/** Told of each follow change the follow dialog makes, for a web page that shows follow state. */
interface FollowWebViewCallback {
    fun notifyFollowItem(id: String, type: String, notificationImportance: Int, workId: UUID?)

    fun notifyUnfollowItem(id: String, type: String, notificationImportance: Int, workId: UUID?)
}

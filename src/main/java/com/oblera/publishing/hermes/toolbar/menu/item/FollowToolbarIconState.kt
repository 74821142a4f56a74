package com.oblera.publishing.hermes.toolbar.menu.item

/** Whether the feed's topic is followed, and with which notifications. */
sealed class FollowToolbarIconState {
    object UnFollowed : FollowToolbarIconState()

    data class Followed(val followToolbarIconStateImportance: FollowToolbarIconStateImportance) : FollowToolbarIconState()
}

enum class FollowToolbarIconStateImportance { NONE, IMPORTANT, ALL }

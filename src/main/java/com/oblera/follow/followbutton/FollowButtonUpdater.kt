package com.oblera.follow.followbutton

import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowedItem
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.FollowButtonBox
import com.oblera.publishing.iris.model.flexbox.FollowButtonState
import javax.inject.Inject

/** Sets the follow buttons of a box tree to the reader's followed items and login state. */
class FollowButtonUpdater @Inject constructor() {

    /** Whether a follow button of [box] or of its children changed; the caller then renders the box again. */
    fun updateFollowButton(box: Box, followedItems: List<FollowedItem>, isLoggedIn: Boolean): Boolean {
        var changed = false
        box.children.forEach { if (updateFollowButton(it, followedItems, isLoggedIn)) changed = true }
        if (box is FollowButtonBox) {
            val identity = FollowedItem.Identity(box.follow.id, box.follow.type, box.follow.namespace, FollowContext.from(box.follow))
            val followedItem = followedItems.find { it.identity == identity }
            val state = FollowButtonState(followedItem != null, followedItem?.notifications?.importance, isLoggedIn)
            if (state != box.followButtonState) {
                box.followButtonState = state
                changed = true
            }
        }
        return changed
    }
}

/*
 * Re-stamps newsfeed box items whose follow buttons changed. Each item is checked against the
 * followed items and the current login status. Changed boxes get the current time as their
 * prepared timestamp, and all other items pass through unchanged.
 */
package com.oblera.publishing.hermes.newsfeed.adapter.follow

import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.followbutton.FollowButtonUpdater
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.flexbox.BoxItem
import com.oblera.publishing.hermes.newsfeed.viewmodel.NewsfeedData
import com.oblera.publishing.hermes.page.PageDetails

suspend fun NewsfeedData.updateFollowStates(
    followedItems: List<FollowedItem>,
    authenticator: Authenticator,
    followButtonUpdater: FollowButtonUpdater,
    dateTimeProvider: DateTimeProvider,
    followFlowConverter: FollowFlowConverter,
): NewsfeedData {
    val controllerItems = items.map {
        var item: Item = it
        // The auth status is looked up again for every item inside the map, not once per call.
        val determinedAuthStatus = authenticator.getDeterminedAuthStatus()
        val isLoggedIn = determinedAuthStatus is UserAuthStatus.LoggedIn
        if (item is BoxItem && followButtonUpdater.updateFollowButton(
                item.box,
                followedItems,
                isLoggedIn,
            )
        ) {
            // A fresh timestamp makes the changed box render again
            item = item.copy(preparedAtMs = dateTimeProvider.currentTimeMillis())
        }
        item
    }
    // The cast throws ClassCastException unless the page details are Standard, because only that
    // variant's copy can replace the items.
    return copy(
        pageDetails = (pageDetails as PageDetails.Standard).copy(
            items = controllerItems,
        ),
    )
}

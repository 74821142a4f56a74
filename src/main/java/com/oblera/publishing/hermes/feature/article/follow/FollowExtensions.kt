/*
 * Decides whether a followed item and a UI follow item refer to the same followable thing.
 */
package com.oblera.publishing.hermes.feature.article.follow

import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.toFollowUiContext
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/**
 * The id, the context, the type and the namespace against the provider must all be equal. Both
 * contexts are first turned into UiFollowItem.Context values before they are compared.
 */
fun FollowedItem.isIdentityEqual(uiFollowItem: UiFollowItem) =
    this.identity.id == uiFollowItem.id &&
        this.identity.context.toFollowUiContext() == UiFollowItem.Context.contextFromString(uiFollowItem.context) &&
        this.identity.type == uiFollowItem.itemType &&
        this.identity.namespace == uiFollowItem.provider

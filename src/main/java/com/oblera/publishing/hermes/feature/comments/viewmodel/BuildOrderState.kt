/*
 * Pairs the comment orders with the selected one in an OrderState, without checking that
 * selectedOrder is in orders.
 */
package com.oblera.publishing.hermes.feature.comments.viewmodel

import com.oblera.publishing.hermes.core.comments.model.CommentsOrder

internal suspend fun buildOrderState(orders: List<CommentsOrder>, selectedOrder: CommentsOrder): OrderState {
    return OrderState(orders, selectedOrder)
}

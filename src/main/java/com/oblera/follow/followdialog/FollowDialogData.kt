/*
 * Serializable record of a follow dialog's title, its chosen importance level as an Int, context,
 * type and followed items.
 */
package com.oblera.follow.followdialog

import com.oblera.publishing.hermes.ui.common.UiFollowItem
import kotlinx.serialization.Serializable

@Serializable
internal data class FollowDialogData(
    val title: String,
    val notificationImportanceLevel: Int,
    val context: String,
    val type: String,
    val followedItem: List<UiFollowItem>
)

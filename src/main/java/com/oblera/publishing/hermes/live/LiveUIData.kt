/*
 * Screen state for a live blog, with mapped messages, paging and messaging flags, texts and a
 * pending count; the defaults describe an empty state.
 */
package com.oblera.publishing.hermes.live

import com.oblera.publishing.hermes.live.ui.message.MessageData

data class LiveUIData(
    val liveBlogId: Int = 0,
    val messages: List<MessageData> = emptyList(),
    val isMoreData: Boolean = false,
    val allowUserMessages: Boolean = false,
    val shouldShowSendMessageLoginWall: Boolean = false,
    val buttonText: String = "",
    val description: String = "",
    val pending: Int = 0
)

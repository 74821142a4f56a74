/*
 * Holds the data for a live send-message row; its id comes only from liveBlogId, so blog 7 gives
 * "sendMessage7" whatever the other fields hold.
 */
package com.oblera.publishing.article.component.live.sendmessage

import com.oblera.publishing.article.ComponentState

data class LiveSendMessageComponentState(
    val liveBlogId: Int = 0,
    val buttonText: String? = null,
    val description: String? = null,
    val articleId: String = "",
    val articleUrl: String? = null,
    val shouldShowUserMessageLoginWall: Boolean = false
) : ComponentState {
    override val id: Any = "sendMessage$liveBlogId"
}

package com.oblera.publishing.hermes.live

import com.oblera.publishing.hermes.live.api.model.FeedUpdateContent
import com.oblera.publishing.hermes.live.api.model.LivePendingPopupData
import com.oblera.publishing.hermes.live.api.model.LiveMessage
import com.oblera.publishing.hermes.live.api.model.MessageContent
import com.oblera.publishing.hermes.live.ui.message.MessageData

/** A feed's settings as the screen reads them. */
data class FeedData(
    val id: String,
    val allowUserMessages: Boolean,
    val buttonText: String,
    val description: String,
)

/** What changes the loaded live blog: a pushed entry or feed, a further page, or its failure. */
sealed class NewData {
    data class NewMessage(val messageContent: MessageContent) : NewData()
    data class NewFeedUpdate(val feedUpdateContent: FeedUpdateContent) : NewData()
    data class NextPage(val messages: List<LiveMessage>, val entriesCount: Int) : NewData()
    object NextPageError : NewData()
}

/** The next page could not be loaded. */
object LiveNextPageError

/** The live blog API's environments. */
enum class LiveEnvironment(val apiUrl: String) {
    PROD("https://live.api.example/v1/"),
    STAGE("https://live.stage.api.example/v1/"),
}

/** A state that [PendingMessagesHandler] can hold messages back from. */
interface PendingAbility {
    val messages: List<MessageData>

    fun copyWithMessages(messages: List<MessageData>, pending: Int): PendingAbility
}

/** The live screen's state: the feed as shown, and the popup of entries held back above it. */
data class LiveUiState(
    val data: LiveUIData = LiveUIData(),
    val pendingPopupData: List<LivePendingPopupData> = emptyList(),
) : PendingAbility {
    override val messages: List<MessageData> get() = data.messages

    override fun copyWithMessages(messages: List<MessageData>, pending: Int): LiveUiState = copy(
        data = data.copy(messages = messages, pending = pending),
        pendingPopupData = listOf(LivePendingPopupData(messages.firstOrNull()?.id?.toString().orEmpty(), pending)),
    )
}

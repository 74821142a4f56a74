/*
 * Wraps the flow collector for one live message and turns each emitted list of mapped components
 * into a MessageData. MessageMapper creates one per collection, passing the message, meta and a
 * date formatted in advance. This class reads the byline formatter, theme config and tags back
 * from that mapper. Pin state, the chat flag and byline shape are all derived from the components
 * of each emission.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.live.api.model.LiveMessage
import com.oblera.publishing.hermes.live.api.model.LiveMeta
import com.oblera.publishing.hermes.live.ui.components.ChatComponentData
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.MessageFormattedDate
import com.oblera.publishing.hermes.live.ui.message.MessageData
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.FlowCollector

internal class MessageMapCollector(
    private val collector: FlowCollector<MessageData>,
    private val meta: LiveMeta?,
    private val message: LiveMessage,
    private val mapper: MessageMapper,
    private val formattedDate: MessageFormattedDate,
) : FlowCollector<List<ComponentData>> {

    override suspend fun emit(value: List<ComponentData>) {
        val chatComponents: List<ChatComponentData> = value.filterIsInstance<ChatComponentData>()
        val hasChat = chatComponents.isNotEmpty()
        // Pinned only when the meta's pinned entry id equals this message's id.
        val isPinned = meta?.pinnedEntryId == message.id
        // When any chat component is present, the journalist name is left out of the main byline.
        val showExtendedByline = chatComponents.isEmpty()
        val byline = if (isPinned) {
            mapper.bylineFormatter.createPinnedByline(
                journalistName = message.journalistName.takeIf { showExtendedByline },
                formattedDate = formattedDate
            )
        } else {
            mapper.bylineFormatter.createByline(
                journalistName = message.journalistName.takeIf { showExtendedByline },
                formattedDate = formattedDate
            )
        }
        // Built only when chat components exist, and it carries the name without a date.
        val threeLineByline = if (showExtendedByline.not()) {
            mapper.bylineFormatter.createByline(
                journalistName = message.journalistName,
            )
        } else null
        val messageData = MessageData(
            id = message.id,
            feedId = message.liveBlogId,
            title = message.title,
            journalist = message.journalistName,
            journalistAvatarUrl = message.journalistAvatarUrl,
            date = formattedDate,
            componentsData = value,
            isPinned = isPinned,
            hasChat = hasChat,
            byline = byline,
            threeLineByline = threeLineByline,
            hasSideLine = mapper.liveThemeConfig.getOrNull()?.hasSideLine ?: true,
            tags = mapper.getTags(liveMessage = message)
        )
        // One MessageData is emitted per component list received.
        collector.emit(messageData)
    }
}

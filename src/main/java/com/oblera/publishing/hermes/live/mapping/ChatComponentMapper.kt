/*
 * Turns a chat component into a flow of chat UI data. It maps the nested components through the
 * injected "Chat" mapping, moves images to the end, and wraps the result with the chat type and
 * author title. Any other component yields null, so another mapper can handle it.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.live.api.model.ChatMessageType
import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.ui.components.ChatComponentData
import com.oblera.publishing.hermes.live.ui.components.ChatType
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.ImageComponentData
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Live chat mapper
 */
class ChatComponentMapper @Inject constructor(
    @Named("Chat") private val liveMapping: LiveMapping,
) : LiveMapper {

    override fun map(
        component: Component,
        theme: Any?,
        messageId: Int,
        index: Int,
    ): Flow<ComponentData>? = if (component is Component.Chat) {
        // The when is exhaustive, so a new ChatMessageType value needs a branch here.
        val type = when (component.subtype) {
            ChatMessageType.USER_MESSAGE -> ChatType.USER_MESSAGE
            ChatMessageType.ANSWER -> ChatType.ANSWER
        }
        // Sorting on a Boolean puts false before true, and sortedBy is stable. Non-image items
        // keep their order while images move last; the index parameter is not used.
        liveMapping.map(
            components = component.components,
            theme = theme,
            messageId = messageId,
        )
            .map { components -> components.sortedBy { it is ImageComponentData } }
            .map {
                ChatComponentData(
                    componentsData = it,
                    chatType = type,
                    authorName = component.author?.title,
                )
            }
    } else {
        null
    }
}

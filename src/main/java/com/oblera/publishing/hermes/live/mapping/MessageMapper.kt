/*
 * Turns a live message into a flow of MessageData. It formats the creation time and maps the
 * structured components through the named LiveMapping. Each component list that mapping emits
 * becomes one MessageData through a MessageMapCollector. The byline formatter and theme config are
 * exposed internally so that collector can use them.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.live.api.model.LiveMessage
import com.oblera.publishing.hermes.live.api.model.LiveMeta
import com.oblera.publishing.hermes.live.ui.components.toMessageFormattedDate
import com.oblera.publishing.hermes.live.ui.message.MessageData
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import java.time.ZonedDateTime
import java.util.Optional
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MessageMapper @Inject constructor(
    private val messageTimestampFormatter: TimestampFormatter,
    @Named("Message") private val liveMapping: LiveMapping,
    internal val bylineFormatter: BylineFormatter,
    internal val liveThemeConfig: Optional<LiveThemeConfig>,
) {

    fun map(message: LiveMessage, pageTheme: Any?, meta: LiveMeta?): Flow<MessageData> {
        // The date is formatted once, when map is called, relative to the time of that call, not
        // the time of collection. ZonedDateTime.parse throws if createdAt is not in ISO zoned
        // form.
        val formattedDate = messageTimestampFormatter
            .sequenceFormat(
                ZonedDateTime.parse(message.createdAt),
                null,
                ZonedDateTime.now()
            )
            .toMessageFormattedDate()
        val liveMessageFlow = liveMapping.map(message.structuredContent.components, pageTheme, message.id)

        // A cold flow: each collection creates a new MessageMapCollector and collects
        // liveMessageFlow again.
        return flow {
            liveMessageFlow.collect(
                MessageMapCollector(
                    collector = this,
                    meta = meta,
                    message = message,
                    mapper = this@MessageMapper,
                    formattedDate = formattedDate,
                )
            )
        }
    }

    /**
     * Uses each tag's title, else its slug, and drops tags with neither; null tags give an empty
     * list.
     */
    internal fun getTags(liveMessage: LiveMessage): List<String> =
        liveMessage.tags?.mapNotNull {
            it.title ?: it.slug
        } ?: listOf()
}

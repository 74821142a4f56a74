/*
 * Maps a related-article component to a single-item flow of RelatedArticleComponentData, and
 * returns null for any other component or for one whose article URL is null or blank. A non-blank
 * published date is parsed as a zoned date-time and rendered to text by the configured default
 * timestamp formatter.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.RelatedArticleComponentData
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RelatedArticleMapper @Inject constructor(
    private val timestampFormattersConfiguration: TimestampFormattersConfiguration,
) : LiveMapper {

    override fun map(
        component: Component,
        pageTheme: Any?,
        messageId: MessageId,
        index: Int,
    ): Flow<ComponentData>? {
        // The !! on articleUrl below relies on this non-blank check.
        if (component is Component.RelatedArticle &&
            component.articleUrl?.isNotBlank() == true
        ) {
            return flowOf(
                RelatedArticleComponentData(
                    articleUrl = component.articleUrl!!,
                    title = component.title,
                    imageUrl = component.imageUrl,
                    publishedDate = component.publishedDate?.takeIf { it.isNotBlank() }?.let {
                        // Text that ZonedDateTime.parse cannot read throws DateTimeParseException
                        // out of map. A null or blank date gives a null publishedDate.
                        timestampFormattersConfiguration.defaultTimestampFormatter.format(
                            ZonedDateTime.parse(
                                it
                            ),
                            null,
                        ).toString()
                    },
                )
            )
        }
        return null
    }
}

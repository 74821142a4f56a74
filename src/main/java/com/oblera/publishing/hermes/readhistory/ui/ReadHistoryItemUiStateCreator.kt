/*
 * Maps stored read-history entries to the strings the list shows, formatting the entry's time with
 * the configured formatter.
 */
package com.oblera.publishing.hermes.readhistory.ui

import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory
import com.oblera.publishing.hermes.readhistory.config.ReadHistoryConfig
import com.oblera.publishing.hermes.readhistory.model.ReadHistoryItemUiState
import javax.inject.Inject

/** Turns a read article into its list item, with the time it was last updated (or published). */
class ReadHistoryItemUiStateCreator @Inject constructor(
    private val readHistoryConfig: ReadHistoryConfig,
) {
    /**
     * The updated time is preferred over the published time. For example, if updated is null and
     * published is set, the published time is shown; if both are null, created is null and the
     * item shows no time.
     */
    fun createReadHistoryItemUiState(readHistory: HermesReadHistory): ReadHistoryItemUiState =
        ReadHistoryItemUiState(
            articleId = readHistory.articleId,
            title = readHistory.title,
            created = (readHistory.updated ?: readHistory.published)?.let {
                // toString turns whatever CharSequence the formatter returns into a plain String.
                readHistoryConfig.timestampFormatter.format(it.toZonedDateTime(), null).toString()
            },
            image = readHistory.image,
        )
}

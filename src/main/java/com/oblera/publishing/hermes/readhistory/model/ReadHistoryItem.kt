package com.oblera.publishing.hermes.readhistory.model

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory

/** A read article in the presenter's list; one item per article. */
data class ReadHistoryItem(val readHistory: HermesReadHistory) : Item {
    override val id: Any? = readHistory.articleId
}

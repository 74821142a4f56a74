/*
 * Holds one entry ready for display: MessageMapper produces it, the composables read it, and
 * isPinned drives LiveViewModel's sort that puts pinned entries first.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.ui.text.AnnotatedString
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.MessageFormattedDate
import com.oblera.publishing.hermes.ui.common.PairDayNightValue

/** An entry of the live feed as the screen shows it. */
data class MessageData(
    val id: Int,
    val feedId: Int?,
    val title: String?,
    val journalist: String?,
    val journalistAvatarUrl: String?,
    val date: MessageFormattedDate,
    val componentsData: List<ComponentData>,
    val isPinned: Boolean,
    val hasChat: Boolean,
    val byline: PairDayNightValue<AnnotatedString>,
    val threeLineByline: PairDayNightValue<AnnotatedString>?,
    val hasSideLine: Boolean,
    val tags: List<String>,
) {
    /**
     * Returns hasChat as it stands, with no further check.
     */
    fun isChatMessage(): Boolean = hasChat
}

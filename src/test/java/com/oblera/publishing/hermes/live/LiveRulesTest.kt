/*
 * Exercises the live feed's rules without a screen. LiveData.addNewMessage applies a pushed
 * PUBLISH, UPDATE or DELETE to the list and its count, and addNextPage appends an older page and
 * takes the total it brings. PendingMessagesHandler holds new top entries back while the top is
 * out of sight. The helpers build bare entries, push wrappers and UI states that differ only in
 * their message ids.
 */
package com.oblera.publishing.hermes.live

import androidx.compose.ui.text.AnnotatedString
import com.oblera.publishing.hermes.live.api.model.LiveMessage
import com.oblera.publishing.hermes.live.api.model.LiveMessageType
import com.oblera.publishing.hermes.live.api.model.MessageContent
import com.oblera.publishing.hermes.live.api.model.StructuredContent
import com.oblera.publishing.hermes.live.ui.components.MessageFormattedDate
import com.oblera.publishing.hermes.live.ui.message.MessageData
import com.oblera.publishing.hermes.ui.common.PairDayNightValue
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules by which the live feed takes in what the event hub pushes and holds back what arrives above. */
class LiveRulesTest {

    @Test
    fun `a pushed entry is published on top, replaces its older version, or goes`() {
        // Feed 501 holds entries 2 and 1, newest first, with a count of 2 that the publish below
        // raises to 3.
        val data = LiveData(501, listOf(entry(2), entry(1)), 2, null, null)

        val published = data.addNewMessage(push(LiveMessageType.PUBLISH, entry(3)))
        assertEquals(listOf(3, 2, 1), published.data.map { it.id })
        assertEquals(3, published.entriesCount)

        val updated = published.addNewMessage(push(LiveMessageType.UPDATE, entry(2, "edited")))
        // The update replaces entry 2 where it stands: only its title changes, and the count stays
        // 3 because no entry was added.
        assertEquals(listOf(null, "edited", null), updated.data.map { it.title })
        assertEquals(3, updated.entriesCount)

        val deleted = updated.addNewMessage(push(LiveMessageType.DELETE, entry(3)))
        assertEquals(listOf(2, 1), deleted.data.map { it.id })
        assertEquals(false, deleted.isMoreData())
    }

    @Test
    fun `a further page goes below and brings the blog's total, and a pinned entry fetched again shows once`() {
        // Entry 9 comes back in the next page, and the count takes that page's 5 in place of 4.
        val data = LiveData(501, listOf(entry(9), entry(5)), 4, null, null)
            .addNextPage(NewData.NextPage(listOf(entry(4), entry(9)), 5))
        assertEquals(5, data.entriesCount)
        // After the redundant copy is removed, 9 stays only at its first place, above 5 and then
        // the page's 4.
        assertEquals(listOf(9, 5, 4), data.removeRedundantCopyOfPinnedMessage().data.map { it.id })
        assertEquals(true, data.isMoreData())
    }

    @Test
    fun `entries that arrive while the top is out of sight wait, counted, until it shows`() {
        val counts = mutableListOf<Int>()
        // The callback records every pending count the handler reports, so the test can see how
        // often, and with what, it was called.
        val handler = PendingMessagesHandler(LiveUiState()) { counts += it }
        handler.topVisible = true
        // While the top is visible, a new state is taken at once, and 7 and 5 become the shown
        // baseline.
        handler.setNewState(state(7, 5))
        handler.topVisible = false

        // With the top hidden, the new 9 and 8 wait. The shown list stays 7 and 5, pending is 2,
        // and the callback has been called once, with 2.
        handler.setNewState(state(9, 8, 7, 5))
        assertEquals(listOf(7, 5), handler.getCurrentState().value.messages.map { it.id })
        assertEquals(2, handler.getCurrentState().value.data.pending)
        assertEquals(listOf(2), counts)

        // Making the top visible releases the held state on its own, without another setNewState
        // call.
        handler.topVisible = true
        assertEquals(listOf(9, 8, 7, 5), handler.getCurrentState().value.messages.map { it.id })
    }

    private fun entry(id: Int, title: String? = null) =
        LiveMessage(id = id, createdAt = "2026-12-17T18:00:00+01:00", title = title, structuredContent = StructuredContent(emptyList()))

    private fun push(type: LiveMessageType, message: LiveMessage) = NewData.NewMessage(MessageContent(type, message))

    private fun state(vararg ids: Int) = LiveUiState(LiveUIData(messages = ids.map(::message)))

    private fun message(id: Int) = MessageData(
        id = id, feedId = 501, title = null, journalist = null, journalistAvatarUrl = null, date = MessageFormattedDate("18:00"),
        componentsData = emptyList(), isPinned = false, hasChat = false,
        byline = PairDayNightValue(AnnotatedString(""), AnnotatedString("")), threeLineByline = null, hasSideLine = true, tags = emptyList(),
    )
}

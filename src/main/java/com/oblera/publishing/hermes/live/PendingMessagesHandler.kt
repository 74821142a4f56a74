/*
 * Holds a message list in a StateFlow and, while the top of the list is not visible, holds back
 * newly arrived messages and reports how many are waiting. When the top becomes visible, the
 * latest full state is published. itemAttached and itemDetached set topVisible by comparing the
 * given id with the first unpinned message.
 */
package com.oblera.publishing.hermes.live

import com.oblera.publishing.hermes.live.ui.message.MessageData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PendingMessagesHandler<T : PendingAbility>(
    initData: T,
    private val onPendingNumberChanged: ((Int) -> Unit)? = null,
) {
    private val stateFlow: MutableStateFlow<T> = MutableStateFlow(initData)
    /**
     * Latest full state not yet published; null once it has been pushed to stateFlow.
     */
    private var recentData: T? = initData

    var topVisible = false
        set(value) {
            field = value
            if (value) {
                // Becoming visible publishes the held-back state, so no waiting messages are lost.
                recentData?.let { stateFlow.value = it }
                recentData = null
            }
        }

    fun setNewState(newState: T) {
        if (topVisible) {
            stateFlow.value = newState
            recentData = null
        } else {
            recentData = newState

            // A message counts as new if its id is at least the last shown id (0 when empty) and
            // it is not already shown; e.g. shown [9,8], incoming [10,9,8] gives only 10.
            val newMessages: List<MessageData> = newState.messages.filter { new ->
                val messages = stateFlow.value.messages
                new.id >= (messages.lastOrNull()?.id ?: 0)
                        && messages.none { it.id == new.id }
            }

            when (val newMessagesCount = newMessages.size) {
                0 -> {
                    // do nothing, there are no new messages
                }
                else -> {
                    // Only fires when at least one message is pending.
                    onPendingNumberChanged?.invoke(newMessagesCount)
                }
            }

            // Hold back the pending messages until the top of the list becomes visible
            stateFlow.value = newState.copyWithMessages(
                newState.messages - newMessages.toSet(),
                newMessages.size
            ) as T
        }
    }

    fun getCurrentState(): StateFlow<T> = stateFlow

    fun itemAttached(id: Int?) {
        // A null id also matches when there is no unpinned message.
        if (getFirstMessageId() == id) {
            topVisible = true
        }
    }

    fun itemDetached(id: Int?) {
        if (getFirstMessageId() == id) {
            topVisible = false
        }
    }

    private fun getFirstMessageId() =
        stateFlow.value.messages.firstOrNull { !it.isPinned }?.id
}

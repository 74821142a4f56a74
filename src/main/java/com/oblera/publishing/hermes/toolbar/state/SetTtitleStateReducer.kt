/*
 * Turns a TitleChanged event into a plain text title. Whatever title variant the state held before
 * is replaced by TitleVariantType.Text wrapping the event's title, and the other fields carry over
 * through copy.
 */
package com.oblera.publishing.hermes.toolbar.state

import com.oblera.publishing.hermes.toolbar.StateReducer
import com.oblera.publishing.hermes.toolbar.TitleVariantType
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.ToolbarViewState

object SetTtitleStateReducer : StateReducer<ToolbarViewState, ToolbarStateEvent.TitleChanged> {

    override fun reduce(
        state: ToolbarViewState,
        event: ToolbarStateEvent.TitleChanged
    ): ToolbarViewState {
        return state.copy(
            titleVariant = TitleVariantType.Text(event.title)
        )
    }
}

package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flowOf

/** An entry's id, as the mappers key their components by it. */
typealias MessageId = Int

/** Maps one kind of an entry's components; null for the kinds it doesn't know. */
interface LiveMapper {
    fun map(component: Component, theme: Any?, messageId: MessageId, index: Int): Flow<ComponentData>?
}

/**
 * Maps an entry's components with the first of [mappers] that knows each, and gives the list anew
 * whenever one of them changes. Components that no mapper knows are left out.
 */
class LiveMapping(private val mappers: List<LiveMapper>) {
    fun map(components: List<Component>, theme: Any?, messageId: MessageId): Flow<List<ComponentData>> {
        val flows = components.mapIndexedNotNull { index, component ->
            mappers.firstNotNullOfOrNull { it.map(component, theme, messageId, index) }
        }
        if (flows.isEmpty()) return flowOf(emptyList())
        return combineTransform(flows) { args -> LiveMappingCombineTransform(this, args) }
    }
}

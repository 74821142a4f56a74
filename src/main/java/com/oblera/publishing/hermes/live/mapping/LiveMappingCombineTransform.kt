/*
 * Emits each array of combined component values to the collector as one List<ComponentData>.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.live.ui.components.ComponentData
import kotlinx.coroutines.flow.FlowCollector

internal object LiveMappingCombineTransform {
    suspend operator fun invoke(collector: FlowCollector<List<ComponentData>>, args: Array<ComponentData>) =
        collector.emit(args.toList())
}

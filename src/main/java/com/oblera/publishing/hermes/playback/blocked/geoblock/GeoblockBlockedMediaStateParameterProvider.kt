/*
 * Feeds the geoblock overlay's preview with every GeoblockBlockedState value.
 */
package com.oblera.publishing.hermes.playback.blocked.geoblock

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.oblera.publishing.hermes.core.playback.model.GeoblockBlockedState

/** Each location state for the geoblock overlay's preview. */
class GeoblockBlockedMediaStateParameterProvider : PreviewParameterProvider<GeoblockBlockedState> {
    /**
     * values() keeps declaration order, so the previews appear in that order.
     */
    override val values: Sequence<GeoblockBlockedState> = GeoblockBlockedState.values().asSequence()
}

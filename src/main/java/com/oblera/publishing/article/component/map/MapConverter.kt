/*
 * Copies a map component's zoom, location and bounds unchanged into its state, together with the
 * given id.
 */
package com.oblera.publishing.article.component.map

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.hermes.core.article.component.MapComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

/**
 * Holds no state, so one shared instance serves every article.
 */
object MapConverter : ComponentConverter<MapComponent, MapComponentState> {
    override suspend fun apply(article: HermesArticle, component: MapComponent, id: Any?): MapComponentState =
        MapComponentState(component.zoom, component.location, component.bounds, id)
}

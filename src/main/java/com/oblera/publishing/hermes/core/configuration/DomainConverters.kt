package com.oblera.publishing.hermes.core.configuration

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import io.reactivex.functions.Function

/**
 * Keeps insertion order. Casts are unchecked, so a converter given the wrong IrisObject subtype
 * fails only when invoked.
 */
class DomainConverters : MutableMap<String, Function<IrisObject, Component>> by LinkedHashMap() {
    // Stores a converter for a narrower IrisObject type under the map's wider value type.
    @Suppress("UNCHECKED_CAST")
    fun <T : IrisObject, R : Function<T, out Component>> put(key: String, converter: R) {
        (this as MutableMap<String, R>).put(key, converter)
    }
}

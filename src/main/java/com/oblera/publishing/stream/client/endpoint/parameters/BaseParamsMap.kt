package com.oblera.publishing.stream.client.endpoint.parameters

import kotlin.reflect.KProperty

/**
 * Query parameters of a Stream API call. Properties of subclasses delegate to the map (`by this`), so each
 * one set becomes the query parameter of its own name; its value is sent as its toString().
 */
open class BaseParamsMap<V : Any>(
    protected val params: MutableMap<String, V> = LinkedHashMap()
) : Map<String, V> by params {

    @Suppress("UNCHECKED_CAST")
    operator fun <T : V> getValue(thisRef: Any?, property: KProperty<*>): T = params[property.name] as T

    operator fun <T : V> setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        params[property.name] = value
    }
}

/*
 * Moshi-backed adapter that decodes a raw JSON value into an IrisObject, picking the concrete
 * class from the value's "type" entry through the supplied map.
 */
package com.oblera.publishing.iris.deserialization

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.Moshi

class IrisObjectAdapter<out T>(
    private val map: Map<String, Class<out T>> = emptyMap(),
) : PolymorphicMapAdapterFactory.Adapter<IrisObject> {

    /**
     * Yields null if the value isn't an object, has no known type, or decodes to something other
     * than an IrisObject.
     */
    override fun fromJsonValue(moshi: Moshi, jsonValue: Any?): IrisObject? =
        detectIrisObjectType(jsonValue)
            ?.let { moshi.adapter(it).fromJsonValue(jsonValue) }
            .let { it as? IrisObject }

    /**
     * @return class type represented by the type field in JSON
     */
    private fun detectIrisObjectType(jsonValue: Any?) =
        when (jsonValue) {
            is Map<*, *> -> {
                if (jsonValue.containsKey("type")) {
                    val type = jsonValue["type"]
                    map[type]
                } else {
                    null
                }
            }
            else -> null
        }
}

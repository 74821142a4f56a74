package com.oblera.publishing.hermes.core.network

import com.oblera.publishing.flexboxer.model.Box
import com.oblera.publishing.iris.deserialization.PolymorphicMapAdapterFactory
import com.squareup.moshi.Moshi

object BoxAdapter : PolymorphicMapAdapterFactory.Adapter<Box> {
    override fun fromJsonValue(moshi: Moshi, jsonValue: Any?) = if (isBox(jsonValue)) moshi.adapter(Box::class.java).fromJsonValue(jsonValue) else null

    /**
     * Matches only maps whose "type" is the string "box", ignoring case; anything else yields
     * null, not a Box.
     */
    private fun isBox(jsonValue: Any?) = jsonValue is Map<*, *> && jsonValue.containsKey("type") && (jsonValue["type"] as? String)?.equals("box", true) == true
}

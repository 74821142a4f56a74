package com.oblera.publishing.iris.model.utils

import javax.inject.Inject
import kotlinx.serialization.json.JsonObject

/** Merges tracking objects: nested objects merge key by key, other values of the additions win. */
class JsonObjectMerger @Inject constructor() {
    fun mergeJsonObjects(jsonObjectOrigin: JsonObject, jsonObjectAdditions: JsonObject): JsonObject =
        JsonObject(
            jsonObjectOrigin + jsonObjectAdditions.mapValues { (key, addition) ->
                val origin = jsonObjectOrigin[key]
                if (origin is JsonObject && addition is JsonObject) {
                    mergeJsonObjects(origin, addition)
                } else {
                    addition
                }
            }
        )
}

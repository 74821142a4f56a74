/*
 * Copies the entries of maps held in a video's custom properties into a Gson JsonObject through
 * the Any-typed set operator, looking them up under two fixed keys.
 */
package io.oblera.svp.player.tracker.pulse

import com.google.gson.JsonObject
import io.oblera.svp.player.model.Video

private const val prefix = "VideoEngagementPulseTrackerExtras"

const val KEY_VIDEO_OBJECT = "${prefix}::videoObject"
const val KEY_ROOT_OBJECTS = "rootObjects"

internal fun JsonObject.addVideoCustomProperties(video: Video) {
    // If the key is absent or its value is not a Map, nothing is added. Entry values go through
    // set, which throws for anything but String, Number, Boolean or JsonElement.
    video.customProperties[KEY_VIDEO_OBJECT]
        .let { it as? Map<String, Any> }
        ?.forEach { set(it.key, it.value) }
}

internal fun JsonObject.addRootObjects(video: Video) {
    video.customProperties[KEY_ROOT_OBJECTS]
        .let { it as? Map<String, Any> }
        ?.forEach { set(it.key, it.value) }
}

internal fun MutableMap<String, Any>.addMapToAnyKey(key: String, value: Map<String, Any>) {
    put(key, value)
}

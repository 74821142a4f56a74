package com.oblera.publishing.hermes.pulse.creators

import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.pulse.model.data.PulseFollowEventData

/**
 * The full Pulse id of an object, for example "sdrn:vg:article:123" or, with a subtype,
 * "sdrn:vg:listing:section:42".
 */
fun constructPulseFullObjectId(namespace: String, type: EventObjectType, id: String): String =
    "sdrn:$namespace:${type.nameType.lowercase()}:$id"

fun constructPulseFullObjectId(
    namespace: String,
    type: EventObjectType,
    subtype: String,
    id: String,
): String = "sdrn:$namespace:${type.nameType.lowercase()}:$subtype:$id"

/**
 * Reads the "@id", "@type" and "name" of a Pulse object that Iris sent as a map; an "@type"
 * that is not one of [EventObjectType] gives PAGE.
 */
fun Map<String, Any?>.fullObjectId(): String? = this["@id"] as? String

fun Map<String, Any?>.type(): EventObjectType =
    EventObjectType.values().firstOrNull { it.nameType == this["@type"] } ?: EventObjectType.PAGE

fun Map<String, Any?>.name(): String = this["name"] as? String ?: ""

/**
 * The followed item in the click id: its type, provider (when it has one) and id, for example
 * "podcast:acast:42".
 */
fun PulseFollowEventData.createFollowTrackingIdentityId(): String =
    listOfNotNull(type, provider, id).joinToString(":")

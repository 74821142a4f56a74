package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject

/**
 * Object types of the Pulse events built from articles; the value is the Pulse "@type" and, in
 * lower case, the type segment of the object's id.
 */
enum class EventObjectType(val value: String) {
    ARTICLE("Article"),
    SALEPOSTER("SalesPoster"),
}

/** Sets the object's "@type" to the type's value. */
fun JsonObject.addObjectTypeParam(eventObjectType: EventObjectType) = set("@type", eventObjectType.value)

/** The object's "@id", with the type's value in lower case as its type segment. */
fun JsonObject.assignId(namespace: String, type: EventObjectType, vararg rest: String) =
    assignId(namespace, type.value.lowercase(), *rest)

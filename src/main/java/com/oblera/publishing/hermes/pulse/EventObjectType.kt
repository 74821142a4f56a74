package com.oblera.publishing.hermes.pulse

/**
 * Object types of the Pulse events built from articles; the value is the Pulse "@type" and, in
 * lower case, the type segment of the object's id.
 */
enum class EventObjectType(val value: String) {
    ARTICLE("Article"),
    SALEPOSTER("SalesPoster"),
}

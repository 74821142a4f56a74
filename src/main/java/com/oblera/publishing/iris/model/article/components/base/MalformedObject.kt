package com.oblera.publishing.iris.model.article.components.base

/**
 * Stands in for a component that failed to decode: the serializer that failed, the component's
 * type and subtype, and the cause.
 */
class MalformedObject(
    val adapterName: String,
    val type: String?,
    val subtype: String?,
    val exception: Exception,
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    companion object {
        const val TYPE = "malformed"
    }
}

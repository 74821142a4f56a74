package com.oblera.publishing.hermes.core.article.component

/**
 * A component whose data could not be read, with the reason.
 */
data class MalformedComponent(
    val adapterName: String?,
    val subtype: String?,
    val exception: Throwable?,
) : Component(TYPE, REQUIRES_DEFAULT, FALLBACK_FOR_DEFAULT) {
    companion object {
        const val TYPE = "malformed"
    }
}

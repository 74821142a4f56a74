package com.oblera.publishing.hermes.core.article.component

/** A component of a type this app does not show; [internalType] names it. */
data class UnsupportedComponent(
    val internalType: String,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "unsupported"
    }
}

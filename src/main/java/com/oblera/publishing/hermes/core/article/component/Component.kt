package com.oblera.publishing.hermes.core.article.component

/**
 * A part of an article of a [type], with the features it [requires] and those it is a
 * [fallbackFor].
 */
abstract class Component(
    val type: String,
    open val requires: List<String>,
    open val fallbackFor: List<String>,
) {
    companion object {
        val REQUIRES_DEFAULT: List<String> = emptyList()
        val FALLBACK_FOR_DEFAULT: List<String> = emptyList()
    }
}

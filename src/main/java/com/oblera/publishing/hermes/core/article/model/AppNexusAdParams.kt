package com.oblera.publishing.hermes.core.article.model

/** Keywords that an article gives its ads. */
data class AppNexusAdParams(
    val sections: List<String>?,
    val tags: List<String>?,
    val story: List<String>?,
    val pageGen: String?,
)

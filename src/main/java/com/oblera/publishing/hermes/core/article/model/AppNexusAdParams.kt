package com.oblera.publishing.hermes.core.article.model

/** Keywords that an article gives its ads; [sections] and [tags] are lists joined by ":". */
data class AppNexusAdParams(
    val sections: String?,
    val tags: String?,
    val story: String?,
    val pageGen: String?,
)

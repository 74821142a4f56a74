package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject

/**
 * Placeholder for an object in the article json that could not be parsed.
 *
 * Holds the name of the adapter that failed, the raw json and the [Exception] that was thrown.
 */
data class MalformedObject(
    val adapterName: String,
    val malformedJson: String,
    val exception: Exception,
) : IrisObject(
    subtype = "malformed",
    requires = REQUIRES_DEFAULT,
    fallbackFor = FALLBACK_FOR_DEFAULT
)

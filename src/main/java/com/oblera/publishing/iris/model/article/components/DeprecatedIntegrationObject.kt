/*
 * Declares an IrisObject of type deprecated-integration that carries an optional url. requires and
 * fallbackFor fall back to REQUIRES_DEFAULT and FALLBACK_FOR_DEFAULT, and Moshi generates its
 * adapter.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeprecatedIntegrationObject(
    val url: String?,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject(
    type = TYPE,
    requires = requires,
    fallbackFor = fallbackFor
) {
    companion object {
        const val TYPE = "deprecated-integration"
    }
}

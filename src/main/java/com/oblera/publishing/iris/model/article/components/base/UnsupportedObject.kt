/*
 * Serializable IrisObject that keeps an unrecognised component's type string and reuses it as
 * internalType by default.
 */
package com.oblera.publishing.iris.model.article.components.base

import kotlinx.serialization.Serializable

@Serializable
class UnsupportedObject(
    val type: String,
    override val internalType: String = type,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject()

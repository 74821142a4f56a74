/*
 * Marker component with no data of its own, known only to kotlinx.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * internalType is a constructor property with default TYPE, so a JSON internalType key would
 * replace it.
 */
@Serializable
@SerialName(VgEnrichmentObject.TYPE)
class VgEnrichmentObject(
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    companion object {
        const val TYPE = "vg-enrichment"
    }
}

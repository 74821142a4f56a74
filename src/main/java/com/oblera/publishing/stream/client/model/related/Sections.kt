/*
 * Serializable list of Section groups; sections can be reassigned and decodes as empty when
 * absent.
 */
package com.oblera.publishing.stream.client.model.related

import kotlinx.serialization.Serializable

@Serializable
class Sections(
    var sections: List<Section> = emptyList()
)

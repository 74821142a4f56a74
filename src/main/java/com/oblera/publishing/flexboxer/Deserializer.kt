package com.oblera.publishing.flexboxer

import com.oblera.publishing.flexboxer.model.Box

/**
 * Turns a box layout document into its [Box] tree.
 */
interface Deserializer {
    fun deserialize(input: String): Box
}

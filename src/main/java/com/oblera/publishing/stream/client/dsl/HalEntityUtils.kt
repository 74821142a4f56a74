/*
 * Java-callable static wrapper for nextPageId that returns the same page-number string, or null.
 */
package com.oblera.publishing.stream.client.dsl

import com.oblera.publishing.stream.client.model.HalEntity

class HalEntityUtils {
    companion object {
        @JvmStatic
        fun nextPageId(halEntity: HalEntity): String? {
            return halEntity.nextPageId()
        }
    }
}

/*
 * Holds two flags for flexbox layout, one for articles and one for collections.
 */
package com.oblera.publishing.hermes.core.configuration

data class FlexboxConfig(
    val useFlexboxForArticles: Boolean,
    val useFlexboxForCollections: Boolean,
) {
    companion object {
        /**
         * The default enables flexbox for both.
         */
        val Default = FlexboxConfig(
            useFlexboxForArticles = true,
            useFlexboxForCollections = true,
        )
    }
}

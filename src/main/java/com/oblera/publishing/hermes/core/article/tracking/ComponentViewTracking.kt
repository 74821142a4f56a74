/*
 * Holds the optional view-tracking id that an article ad component carries.
 */
package com.oblera.publishing.hermes.core.article.tracking

data class ComponentViewTracking(
    val id: String?,
)

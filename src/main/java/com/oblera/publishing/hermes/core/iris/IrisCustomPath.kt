package com.oblera.publishing.hermes.core.iris

import com.oblera.publishing.hermes.core.section.model.CollectionResource

/**
 * An app-specific URL for some collections, used instead of the Iris URL built for them.
 */
interface IrisCustomPath {
    /** The URL to load for [resource], or null to build the Iris URL. */
    suspend fun getCustomPath(resource: CollectionResource): String?
}

package com.oblera.publishing.featureresolver

import com.oblera.publishing.hermes.core.RenderAsWeb

/**
 * Decides whether a page is shown as web, because it asks for it or requires unsupported features.
 */
interface RenderAsWebResolver {
    suspend fun resolve(requires: List<String>?, renderAsWebParams: Boolean?, canonicalUrl: String?): RenderAsWeb?
}

/*
 * Turns hermes gallery URLs into directions that open the gallery screen. It returns null for any
 * URL without the gallery prefix, and for one whose payload cannot be decoded.
 */
package com.oblera.navigation

import androidx.navigation.NavDirections
import com.oblera.gallery.NavGalleryDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.model.GalleryPayload
import com.oblera.publishing.hermes.routing.navigation.NavigationData

object GalleryRoute : RouteResolver {
    private const val GALLERY_PREFIX = "hermes://gallery/"

    override val order: Int = 11

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        if (navigation.url.startsWith(GALLERY_PREFIX)) {
            val payload = navigation.url
                .removePrefix(GALLERY_PREFIX)
                .let(GalleryPayload.Companion::createFromEncodedString)

            // A null payload falls through to the final null return.
            if (payload !== null) {
                // The asset list is turned into an array for the directions, and the last argument
                // is always 0.
                return NavGalleryDirections.actionGlobalGallery(
                    payload.imageAssets.toTypedArray(),
                    payload.position,
                    0,
                )
            }
        }
        return null
    }
}

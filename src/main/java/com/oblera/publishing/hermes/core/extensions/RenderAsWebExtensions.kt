/*
 * Builds a RenderAsWeb from a page, treating missing client properties as false and passing its
 * canonical URL.
 */
package com.oblera.publishing.hermes.core.extensions

import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.iris.model.page.Page

fun RenderAsWeb.Companion.create(
        page: Page
): RenderAsWeb =
        create(page.clientProperties?.renderAsWeb ?: false, page.links.canonicalUrl)

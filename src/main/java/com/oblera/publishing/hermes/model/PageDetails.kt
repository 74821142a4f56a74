/*
 * Describes a page's content: the adapter items plus optional styling (background, theme, toolbar
 * colors), a restriction string and a sponsored ad. Standard is a data class, so pages with equal
 * fields compare equal and copy() can change single fields.
 */
package com.oblera.publishing.hermes.model

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd

sealed interface PageDetails {

    val items: List<Item>
    val backgroundColor: Int?
    val theme: Any?
    val toolbarBackgroundColor: Int?
    val toolbarBorderColor: Int?
    val restriction: String?
    val sponsoredAd: SponsoredAd?

    data class Standard(
        override val items: List<Item>,
        override val backgroundColor: Int?,
        override val theme: Any?,
        override val toolbarBackgroundColor: Int?,
        override val toolbarBorderColor: Int?,
        override val restriction: String?,
        override val sponsoredAd: SponsoredAd?,
    ) : PageDetails
}

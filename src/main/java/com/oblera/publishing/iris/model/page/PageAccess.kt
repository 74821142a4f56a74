package com.oblera.publishing.iris.model.page

import kotlinx.serialization.Serializable

/**
 * Access-related settings for a page.
 *
 * @property restrictions List of restriction entries for the page
 * @property control Access control configuration for this page
 */
@Serializable
data class PageAccess(
    val restrictions: List<String?>? = null,
    val control: PageControl? = null,
)

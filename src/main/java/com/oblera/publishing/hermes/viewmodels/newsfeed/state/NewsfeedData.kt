/*
 * Holds a loaded newsfeed's title, display flags and tracking data, and implements PageDetails by
 * delegating every member to pageDetails.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed.state

import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.page.PageDetails

data class NewsfeedData(
    val title: String?,

    val pageDetails: PageDetails,

    val showDividers: Boolean,
    val takeoverAdInventoryCode: String?,

    val pulseTracking: PulseTracking?,
) : PageDetails by pageDetails

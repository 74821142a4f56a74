package com.oblera.publishing.hermes.search.model

import com.oblera.publishing.hermes.page.PageDetails
import com.oblera.publishing.hermes.core.PulseTracking

/** A search's result page, the page's Pulse tracking and whether it came without flexbox. */
data class SearchDetails(
    val pageDetails: PageDetails,
    val pulseOwner: PulseTracking?,
    val showSplitfeedWarning: Boolean = false,
)

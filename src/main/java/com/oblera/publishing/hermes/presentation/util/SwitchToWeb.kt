/*
 * Contract for opening a URL on the web, with a referrer and an optional theme.
 */
package com.oblera.publishing.hermes.presentation.util

import com.oblera.publishing.hermes.tracking.model.Referrer

interface SwitchToWeb {
    fun website(url: String, referrer: Referrer, theme: String?)
}

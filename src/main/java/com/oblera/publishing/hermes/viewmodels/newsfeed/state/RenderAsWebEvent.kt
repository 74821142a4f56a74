/*
 * Carries a URL, its Referrer and an optional theme for web rendering.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed.state

import com.oblera.publishing.hermes.tracking.model.Referrer

data class RenderAsWebEvent(val url: String, val referrer: Referrer, val theme: String?)

/*
 * Decides whether a start mode counts as autoplay.
 */
package com.oblera.publishing.hermes.tracking.model.media

fun TrackingStartMode.isAutoplay(): Boolean = when (this) {
    // SILENT counts as autoplay along with AUTO.
    TrackingStartMode.AUTO, TrackingStartMode.SILENT -> true
    TrackingStartMode.MANUAL -> false
}

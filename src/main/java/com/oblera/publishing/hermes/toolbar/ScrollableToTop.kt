package com.oblera.publishing.hermes.toolbar

/** A screen that scrolls back to its top, for example when its tab or toolbar is tapped again. */
interface ScrollableToTop {
    fun scrollToTop()
}

package com.oblera.publishing.hermes.library_bottom_nav.ui

/** Shows and hides the bottom navigation of apps that have one, for screens that take the whole window. */
interface BottomNavVisibilityManager {
    fun hideBottomNav()
}

package com.oblera.publishing.hermes.library_bottom_nav.ui

/** The bottom navigation of apps that have one: selects the tab that a routed link belongs to. */
interface BottomNavTabController {
    fun handleUri(uri: String)
}

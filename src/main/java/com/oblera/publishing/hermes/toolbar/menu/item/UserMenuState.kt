package com.oblera.publishing.hermes.toolbar.menu.item

/** What the toolbar's profile item shows: the login entry, or the logged-in user's [name]. */
sealed class UserMenuState {
    object Anonymous : UserMenuState()

    data class NonSubscriber(val name: String) : UserMenuState()

    data class Subscriber(val name: String) : UserMenuState()
}

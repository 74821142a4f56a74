package com.oblera.publishing.hermes.toolbar.menu.item

/** Where the toolbar's profile item takes a subscriber; a brand without such a page gives no [loginMenuItemsConfig]. */
interface LoginMenuItemsConfigProvider {
    val loginMenuItemsConfig: LoginMenuItemsConfig?
}

/** The link a subscriber's profile item opens. */
data class LoginMenuItemsConfig(val subscriberDestination: String)

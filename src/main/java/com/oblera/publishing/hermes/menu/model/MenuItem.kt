package com.oblera.publishing.hermes.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One entry of the menu from the news API: a link (navigationUrl, opened with [theme]), an app
 * link (type "applink"), or a group of [items]. Entries whose [requires] the app can't show are
 * left out.
 */
@Parcelize
@Serializable
data class MenuItem(
    val id: String? = null,
    val title: String = "",
    val type: String? = null,
    val navigationUrl: String? = null,
    val theme: String? = null,
    val iconKey: String? = null,
    val grouped: Boolean = false,
    val showSeparator: Boolean? = null,
    val isIndicatorVisible: Boolean = false,
    val skipLookup: Boolean = false,
    val requires: List<String> = emptyList(),
    val items: List<MenuItem> = emptyList(),
) : Parcelable {
    val showIndicator: Boolean get() = isIndicatorVisible

    fun shouldSkipLookup(): Boolean = skipLookup
}

package com.oblera.publishing.hermes.toolbar.configuration

import androidx.annotation.DrawableRes

/**
 * A remote toolbar style: the [logo] that the toolbar shows for the pages it matches (by theme,
 * restriction, collection or url). A style without a logo leaves the choice to the next rule.
 */
sealed class ToolbarStyle {
    @get:DrawableRes
    abstract val logo: Int?

    /** Web pages and the web front page of [theme], for readers of [restriction]. */
    data class WebTheme(val theme: Any?, val restriction: String?, override val logo: Int?) : ToolbarStyle()

    /** Articles of [theme], for readers of [restriction]. */
    data class Article(val theme: Any?, val restriction: String?, override val logo: Int?) : ToolbarStyle()

    /** The collection [collectionId], or the collections of [theme]. */
    data class Collection(val collectionId: String?, val theme: Any?, override val logo: Int?) : ToolbarStyle()

    /** Web pages whose url contains [urlContains], for readers of [restriction]. */
    data class WebUrl(val urlContains: String, val restriction: String?, override val logo: Int?) : ToolbarStyle()
}

/*
 * Gives the screen a loaded page's colours through one subtype per kind of page: each fills the
 * five colours declared here and adds its own data, a theme and subtitle for an article, an id,
 * title and theme for a collection, a url for a web page. The class is sealed, so a when over it
 * covers all three without an else.
 */
package com.oblera.publishing.hermes.page

import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue

/**
 * How a loaded page colours the toolbar and the screen: an article, a collection (a feed) or a web
 * page. A colour left [EmptyValue] keeps the screen's default.
 */
sealed class PageLoadInfo {
    abstract val toolbarBackgroundColor: DayNightValue<Int>
    abstract val toolbarBorderColor: DayNightValue<Int>
    abstract val toolbarDividerColor: DayNightValue<Int>
    abstract val backgroundColor: DayNightValue<Int>
    /**
     * All three subtypes default this to EmptyValue, which PageDetailsViewHelper skips, leaving
     * the progress bar's own tint.
     */
    abstract val progressBarColor: DayNightValue<Int>

    data class Article(
        val theme: Any?,
        override val toolbarBackgroundColor: DayNightValue<Int>,
        override val toolbarBorderColor: DayNightValue<Int>,
        override val toolbarDividerColor: DayNightValue<Int>,
        override val backgroundColor: DayNightValue<Int>,
        val subtitle: String?,
        override val progressBarColor: DayNightValue<Int> = EmptyValue(),
    ) : PageLoadInfo()

    /**
     * Only Collection also defaults its toolbar divider colour.
     */
    data class Collection(
        val id: String,
        val title: String,
        val theme: Any?,
        override val toolbarBackgroundColor: DayNightValue<Int>,
        override val toolbarBorderColor: DayNightValue<Int>,
        override val toolbarDividerColor: DayNightValue<Int> = EmptyValue(),
        override val backgroundColor: DayNightValue<Int>,
        override val progressBarColor: DayNightValue<Int> = EmptyValue(),
    ) : PageLoadInfo()

    data class WebUrl(
        val url: String,
        override val toolbarBackgroundColor: DayNightValue<Int>,
        override val toolbarBorderColor: DayNightValue<Int>,
        override val toolbarDividerColor: DayNightValue<Int>,
        override val backgroundColor: DayNightValue<Int>,
        override val progressBarColor: DayNightValue<Int> = EmptyValue(),
    ) : PageLoadInfo()
}

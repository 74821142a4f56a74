package com.oblera.publishing.hermes.feature.article

import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.page.PageLoadInfo
import com.oblera.publishing.hermes.ui.common.EmptyValue
import com.oblera.publishing.hermes.ui.common.configuration.PageTheme
import com.oblera.publishing.hermes.ui.common.configuration.PageThemes
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 *  Manages the article theme state for the article screen.
 *
 *  Provides an article theme state flow to subscribe to and manages
 *  the required theming parameters for the article, including toolbar colors,
 *  progress bar and background.
 *
 *  It allows to refresh the state whenever the theming for the article changes,
 *  so that theme parameters can be overwritten.
 */
class ArticleThemeHelper @AssistedInject constructor(
    private val pageThemes: PageThemes,
    @Assisted("theme") val articleTheme: String?,
) {

    /**
     * Seeded from the theme passed in, so collectors get colors before any article details arrive.
     * filterNotNull exposes a non-null flow.
     */
    private val _articleThemeState =
        MutableStateFlow<PageLoadInfo.Article?>(createDefaultTheme(articleTheme))
    val articleThemeFlow = _articleThemeState.filterNotNull()

    private fun createDefaultTheme(theme: String?): PageLoadInfo.Article {
        val pageTheme = pageThemes.forTheme(theme)

        return PageLoadInfo.Article(
            theme = theme,
            toolbarBackgroundColor = pageTheme.toolbarColor,
            toolbarBorderColor = pageTheme.toolbarUnderlineColor,
            toolbarDividerColor = pageTheme.toolbarDividerColor,
            backgroundColor = pageTheme.bgColor,
            subtitle = null,
            progressBarColor = pageTheme.progressBarColor,
        )
    }

    fun updatePageTheme(articleDetails: ArticleDetails) {
        // theme is untyped here. A non-String value is looked up as null.
        val pageTheme = pageThemes.forTheme(articleDetails.theme as? String)

        _articleThemeState.value = PageLoadInfo.Article(
            theme = articleDetails.theme,
            toolbarBackgroundColor = articleDetails.toolbarBackgroundColor,
            toolbarBorderColor = articleDetails.toolbarBorderColor,
            toolbarDividerColor = _articleThemeState.value?.toolbarDividerColor
                ?: EmptyValue(),
            backgroundColor = if (articleDetails.backgroundColor.isSet) {
                articleDetails.backgroundColor
            } else {
                pageTheme.bgColor
            },
            subtitle = articleDetails.restriction,
        )
    }

    /**
     * Returns null when theme is not a String.
     */
    fun getPageTheme(theme: Any?): PageTheme? =
        (theme as? String)?.let { pageThemes.forTheme(it) }
}

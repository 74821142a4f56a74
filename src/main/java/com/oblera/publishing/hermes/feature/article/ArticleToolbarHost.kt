/*
 * Holds the article toolbar's state in one StateFlow and lets the article screen change it piece
 * by piece. The state starts with no title variant and no background. Each internal setter
 * replaces only its own fields through copy and leaves the rest unchanged. Readers observe the
 * same flow through the read-only screenToolbarState.
 */
package com.oblera.publishing.hermes.feature.article

import com.oblera.publishing.hermes.toolbar.BackgroundToolbarState
import com.oblera.publishing.hermes.toolbar.TitleVariant
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.ui.common.DayNightValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ArticleToolbarHost(
    initialCommentsCount: Int?,
    isCommentsVisible: Boolean,
    isBookmarkVisible: Boolean,
) : ToolbarHost {
    /**
     * Fields not passed here, such as bookmarked, take the defaults of ToolbarScreenState.Article.
     */
    private val _screenToolbarState = MutableStateFlow(
        ToolbarScreenState.Article(
            titleVariant = null,
            backgroundToolbarState = null,
            commentsCount = initialCommentsCount,
            isCommentsVisible = isCommentsVisible,
            isBookmarkVisible = isBookmarkVisible,
        )
    )

    override val screenToolbarState: StateFlow<ToolbarScreenState.Article> = _screenToolbarState

    internal fun setBookmarkState(isBookmarked: Boolean) {
        // update reapplies the lambda if another change lands in between, so concurrent setters do
        // not drop each other's fields.
        _screenToolbarState.update { state ->
            state.copy(bookmarked = isBookmarked)
        }
    }

    internal fun setCommentsCountState(commentsCount: Int?) {
        // Any count update also makes the comments entry visible, even when the host was created
        // with isCommentsVisible false, and even when the new count is null.
        _screenToolbarState.update { state ->
            state.copy(
                commentsCount = commentsCount,
                isCommentsVisible = true,
            )
        }
    }

    internal fun setToolbarVariant(theme: Any?, restriction: String?) {
        _screenToolbarState.update { state ->
            state.copy(titleVariant = TitleVariant.Article(theme = theme, subtitle = restriction))
        }
    }

    internal fun setToolbarBackground(
        toolbarBackgroundColor: DayNightValue<Int>,
        toolbarBorderColor: DayNightValue<Int>,
        toolbarDividerColor: DayNightValue<Int>,
    ) {
        // The three colors are always replaced together as one new BackgroundToolbarState.
        _screenToolbarState.update { state ->
            state.copy(
                backgroundToolbarState = BackgroundToolbarState(
                    toolbarBackgroundColor = toolbarBackgroundColor,
                    toolbarBorderColor = toolbarBorderColor,
                    toolbarDividerColor = toolbarDividerColor,
                ),
            )
        }
    }
}

package com.oblera.publishing.hermes.feature

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections

/**
 * The article's global action, as the article screen and its routes name it: the same action as
 * [NavGraphUiDirections.actionGlobalArticle], without a referrer.
 */
class NavArticleDirections private constructor() {
    companion object {
        fun actionGlobalArticle(id: String?, url: String?, theme: String?): NavDirections =
            NavGraphUiDirections.actionGlobalArticle(articleId = id, url = url, referrer = null, theme = theme)
    }
}

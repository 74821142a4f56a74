/*
 * Defines the article screen's presenter–view contract. The presenter loads an article and exposes
 * the bookmark state as a Flow along with insert and remove calls. The view supplies its article
 * id and an Rx stream of full-screen toggles.
 */
package com.oblera.publishing.hermes.feature.article

import com.oblera.publishing.hermes.feature.article.presenter.model.ArticleState
import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView

import io.reactivex.Observable

import kotlinx.coroutines.flow.Flow

interface ArticleContract {

    interface Presenter : BaseContract.Presenter<View, ArticleState> {

        /**
         * Both the fallback URL and the theme are nullable, so callers may pass null when they
         * have neither.
         */
        fun fetchArticle(articleId: String, articleFallbackUrl: String?, theme: String?)

        fun articleBookmarkFlow(): Flow<Boolean>

        fun insertBookmark()

        fun removeBookmark()
    }

    interface View : BaseView<ArticleState> {
        val articleId: String
        /**
         * ArticleLogic subscribes to this stream during bind to show or hide the activity's action
         * bar.
         */
        val viewEvents: Observable<ViewEvent>
    }


    /**
     * Sealed with two object subclasses, so FullScreenOn and FullScreenOff are the only events the
     * view can emit.
     */
    sealed class ViewEvent {
        object FullScreenOn : ViewEvent()
        object FullScreenOff : ViewEvent()
    }
}

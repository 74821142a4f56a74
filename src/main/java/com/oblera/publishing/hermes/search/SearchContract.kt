/*
 * MVP contract for search: the view renders SearchState, and the presenter fetches a newsfeed for
 * a nullable query.
 */
package com.oblera.publishing.hermes.search

import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView

interface SearchContract {

    interface View : BaseView<SearchState>

    interface Presenter : BaseContract.Presenter<View, SearchState> {
        fun fetchNewsfeedForQuery(query: String?)
    }

}

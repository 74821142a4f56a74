/*
 * Defines the web screen's view and presenter, both bound to WebState. The presenter adds loading
 * a URL with an optional referrer.
 */
package com.oblera.publishing.hermes.presentation.web

import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.presentation.web.model.WebState

interface WebContract {
  interface View : BaseView<WebState>

  interface Presenter : BaseContract.Presenter<View, WebState> {
    fun loadUrl(url: String, referrerUrl: String? = null)
  }
}

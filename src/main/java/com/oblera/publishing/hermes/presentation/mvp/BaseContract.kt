/*
 * Declares the presenter side of the MVP contract, which attaches and detaches a view.
 */
package com.oblera.publishing.hermes.presentation.mvp

interface BaseContract
{
  interface Presenter<in ViewT: BaseView<ViewStateT>, ViewStateT: ViewState>
  {
    fun attachView(view: ViewT)
    fun detachView()
  }
}

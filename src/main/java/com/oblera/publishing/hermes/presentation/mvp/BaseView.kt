/*
 * View side of the MVP contract, which holds a replaceable state and keeps track of the Rx
 * disposables that callers register.
 */
package com.oblera.publishing.hermes.presentation.mvp

import io.reactivex.disposables.Disposable

interface BaseView<ViewStateT: ViewState>
{
    var viewState: ViewStateT
    fun updateState(newState: ViewStateT)
    fun addDisposable(disposable: Disposable): Boolean
    fun removeDisposable(disposable: Disposable): Boolean
}

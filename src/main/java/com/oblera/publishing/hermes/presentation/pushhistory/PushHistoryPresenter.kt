/*
 * Loads push history each time a view attaches, in a main-scope coroutine. It maps the controller
 * results to items and publishes them as a Success state. Detaching the view cancels that scope.
 */
package com.oblera.publishing.hermes.presentation.pushhistory

import com.oblera.publishing.hermes.core.pushhistory.controller.PushHistoryController
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.presentation.pushhistory.model.PushHistoryItem
import com.oblera.publishing.hermes.presentation.pushhistory.model.PushHistoryState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PushHistoryPresenter(
  private val pushHistoryController: PushHistoryController,
  schedulerProvider: SchedulerProvider
) : BasePresenter<BaseView<PushHistoryState>, PushHistoryState>(schedulerProvider),
  PushHistoryContract.Presenter, CoroutineScope by MainScope() {

  override fun onViewAttached() {
    super.onViewAttached()
    loadPushes()
  }

  override fun detachView() {
    super.detachView()
    // Once cancelled, the job of this scope stays cancelled, so coroutines launched from this
    // presenter afterwards do not run.
    coroutineContext.cancel()
  }

  override fun loadPushes() {
    launch {
      val pushes = pushHistoryController.pushes()
        .map { PushHistoryItem(it) }
      // The mapped list, wrapped in Success, is passed as the first argument of the state copy.
      with(view) { updateState(viewState.copy(DataState.Success(pushes))) }
    }
  }
}

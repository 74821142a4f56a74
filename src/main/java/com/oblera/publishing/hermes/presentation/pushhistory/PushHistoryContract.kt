/*
 * Declares the MVP pair for push history. The presenter is typed against the generic BaseView of
 * push history state and exposes one load call.
 */
package com.oblera.publishing.hermes.presentation.pushhistory

import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.presentation.pushhistory.model.PushHistoryState

interface PushHistoryContract {

  interface View : BaseView<PushHistoryState>

  interface Presenter : BaseContract.Presenter<BaseView<PushHistoryState>, PushHistoryState> {

    fun loadPushes()
  }
}

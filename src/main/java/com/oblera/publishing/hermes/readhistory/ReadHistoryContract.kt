/*
 * Defines the read-history screen's MVP contract: the view renders ReadHistoryState, and the
 * presenter adds loadHistory to fill that state.
 */
package com.oblera.publishing.hermes.readhistory

import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.readhistory.model.ReadHistoryState

interface ReadHistoryContract {
    interface View : BaseView<ReadHistoryState>

    interface Presenter : BaseContract.Presenter<BaseView<ReadHistoryState>, ReadHistoryState> {
        fun loadHistory()
    }
}

/*
 * Drives the read-history screen: when a view attaches it fetches read articles from
 * ReadHistoryController, wraps each in a ReadHistoryItem, and pushes a success state to the view.
 */
package com.oblera.publishing.hermes.readhistory

import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.readhistory.model.ReadHistoryItem
import com.oblera.publishing.hermes.readhistory.model.ReadHistoryState
import kotlinx.coroutines.launch

class ReadHistoryPresenter(
    private val readHistoryController: ReadHistoryController,
    schedulerProvider: SchedulerProvider
) : BasePresenter<BaseView<ReadHistoryState>, ReadHistoryState>(schedulerProvider),
    ReadHistoryContract.Presenter {

    override fun onViewAttached() {
        super.onViewAttached()
        // Loading starts only after the base attach work in super.onViewAttached has run.
        loadHistory()
    }

    override fun loadHistory() {
        viewScope.launch {
            val historyItems =
                readHistoryController.readArticles().map { ReadHistoryItem(it) }
            // copy replaces the first constructor property of the current state with the success
            // value and keeps all other properties unchanged.
            view.updateState(view.viewState.copy(DataState.Success(historyItems)))
        }
    }

}

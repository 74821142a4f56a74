/*
 * Runs a newsfeed search for a query and turns the outcome into search view states. Each call
 * cancels the previous search and requests the feed once. It maps the feed's ad and box elements
 * to list items, then zips those items with the feed itself to build page details on the UI
 * scheduler. Items move from Progress to Success or Error, and copy leaves the other state fields
 * as they are.
 */
package com.oblera.publishing.hermes.search

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.flexboxer.model.Box
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.core.repository.model.FeedAdModel
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.WidgetPlaceholderItemModel
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.util.zipWithNewsfeed
import com.oblera.publishing.hermes.search.model.SearchDetails
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper
import com.oblera.publishing.logger.Logger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class SearchPresenter(
    val newsfeedController: NewsfeedController,
    private val feedAdModelMapper: ModelMapper,
    private val boxModelMapper: (Any, Any) -> Item,
    private val pageDetailsCreator: PageDetailsCreator,
    schedulerProvider: SchedulerProvider,
) : BasePresenter<SearchContract.View, SearchState>(schedulerProvider), SearchContract.Presenter {

    /**
     * Holds the subscription of the latest search so that a later call can cancel it.
     */
    private var searchDisposable: Disposable? = null

    override fun fetchNewsfeedForQuery(query: String) {

        Logger.v(TAG, "Fetch newsfeed for query: $query")

        // Disposing the older search first means a slower earlier query cannot overwrite the state
        // that a newer query produced.
        if (searchDisposable?.isDisposed == false) {
            searchDisposable?.dispose()
        }

        // Both the item mapping and the zip below subscribe to this source. cache lets them share
        // one result rather than each running newsfeedSearch again.
        val newsfeedQueryNetworkObservable = newsfeedController
            .newsfeedSearch(query)
            .cache()

        val mapNewsfeedItemsToRecyclerItemsObservable = newsfeedQueryNetworkObservable
            .map { it.elements }
            .flatMapObservable(Observable::fromIterable)
            .filter {
                // Only ItemModel or Box data passes, and WidgetPlaceholderItemModel is always
                // dropped. Other ItemModel types that are not FeedAdModel reach the throwing
                // branch below, so the whole search ends in the Error state.
                return@filter ((it.data is ItemModel || it.data is Box) && it.data !is WidgetPlaceholderItemModel)
            }
            .map { element ->
                when (val data = element.data) {
                    is FeedAdModel -> feedAdModelMapper.map(data)
                    is Box -> boxModelMapper(data, element.id)
                    else -> throw IllegalArgumentException("Unsupported item found $element")
                }
            }
            .toList()
            .doOnSubscribe {
                // Shows progress and stores the query as soon as the search is subscribed, before
                // any result arrives.
                view.updateState(
                    view.getViewState().copy(
                        items = DataState.Progress(),
                        searchQuery = query
                    )
                )
            }

        // The success handler reads the newsfeed from second and the mapped list items from first.
        with(mapNewsfeedItemsToRecyclerItemsObservable zipWithNewsfeed newsfeedQueryNetworkObservable) {
            searchDisposable = observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        Logger.i(TAG, "Success while fetching newsfeed section for query: $query")

                        // For example, a feed with usingFlexbox false produces
                        // showSplitfeedWarning true.
                        view.updateState(
                            view.getViewState().copy(
                                items = DataState.Success(
                                    SearchDetails(
                                        pageDetails = pageDetailsCreator(it.second, it.first),
                                        showSplitfeedWarning = !it.second.usingFlexbox,
                                        pulseOwner = it.second.pulseTracking
                                    )
                                )
                            )
                        )
                    },
                    {
                        Logger.e(TAG, "Error while fetching newsfeed section for query: $query", it)

                        // Only items changes here, so searchQuery still shows the query that
                        // failed.
                        view.updateState(view.getViewState().copy(items = DataState.Error(it)))
                    }
                )

            // The non-null assertion holds because searchDisposable was assigned just above.
            view.addDisposable(searchDisposable!!)
        }
    }

    companion object {
        private val TAG = SearchPresenter::class.java.simpleName
    }
}

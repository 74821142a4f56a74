/*
 * Loads push topics into the settings view and applies local subscription changes, using
 * coroutines on the MainScope that the presenter itself implements. Attaching the view marks
 * preferences as in progress, syncs topics and then shows them as mapped preference switches or as
 * an error. Detaching cancels that scope's children, so an attach-time sync or a pending local
 * update stops once the view is gone. A sync started through synchronizeTopics runs in the
 * application scope instead, so detaching does not cancel it.
 */
package com.oblera.publishing.hermes.presentation.pushsettings

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.core.push.PushTopicToPreferenceSwitchMapper
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.core.result.Result
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.pushsettings.model.PushSettingsViewState
import com.oblera.publishing.logger.Logger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class PushSettingsPresenter(
    private val pushRepository: PushTopicRepository,
    private val topicMapper: PushTopicToPreferenceSwitchMapper,
    schedulerProvider: SchedulerProvider,
    private val applicationScopeProvider: ApplicationScopeProvider
) :
    BasePresenter<PushSettingsContract.View, PushSettingsViewState>(schedulerProvider),
    PushSettingsContract.Presenter, CoroutineScope by MainScope() {

    companion object {
        private val TAG = PushSettingsPresenter::class.java.simpleName
    }

    override fun attachView(view: PushSettingsContract.View) {
        super.attachView(view)
        // Each update copies the current viewState again, so other fields changed in the meantime
        // are kept.
        launch {
            view.updateState(view.viewState.copy(preferences = DataState.Progress()))
            val result = pushRepository.syncPushTopics()
            when (result) {
                is Result.Data -> {
                    val topics = result.value.map { pushTopic ->
                        topicMapper.map(pushTopic)
                    }
                    view.updateState(view.viewState.copy(preferences = DataState.Success(topics)))
                }

                is Result.Error -> if (result.cause !is CancellationException) {
                    view.updateState(
                        view.viewState.copy(
                            preferences = DataState.Error(result.cause)
                        )
                    )
                }
            }
        }
    }

    override fun detachView() {
        // Only the children are cancelled, not the scope's job, so launch still works after a
        // later attachView.
        this.coroutineContext.cancelChildren()
        super.detachView()
    }

    override fun updateLocalTopic(topicId: String, subscribed: Boolean) {
        launch {
            try {
                val localTopics = pushRepository.getLocalPushTopics()
                // Only a topic whose id equals topicId is copied, and an unknown id writes the
                // list back unchanged.
                val newTopics = localTopics.map { topic ->
                    val topicIsToChange = (topic.id == topicId)
                    if (topicIsToChange) {
                        topic.copy(subscribed = subscribed)
                    } else {
                        topic
                    }
                }
                pushRepository.updateLocalPushTopics(newTopics)
            } catch (e: Exception) {
                // Failures are only logged, and the view is not told.
                Logger.w(TAG, "Update local topic (id:$topicId) subscribed ($subscribed) failed", e)
            }
        }
    }

    override fun synchronizeTopics() {
        // The application scope lets this sync outlive detachView, and its result is discarded.
        applicationScopeProvider.applicationScope.launch {
            pushRepository.syncPushTopics()
        }
    }
}

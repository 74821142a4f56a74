/*
 * Holds the push screen's switches as a StateFlow that starts with one row per configured topic,
 * in the same order. onCheckedChange flips a row. syncPushTopics merges the rows into the
 * repository's local topics, then asks the repository to sync.
 */
package com.oblera.publishing.onboarding.screen.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The push screen's topics, switched as the configuration says until the user switches them.
 * Syncing keeps the choice with the device's topics and sends them to the push service, in
 * [applicationScope], so that it outlives the screen.
 */
class PushScreenViewModel(
    private val pushTopicRepository: PushTopicRepository,
    private val applicationScope: CoroutineScope,
    configuration: PushScreenConfiguration,
) : ViewModel() {
    private val _uiState = MutableStateFlow(
        PushScreenUi(configuration.topics.map { PushTopicUi(it.id, it.title, it.description, it.selected) }, descriptionBelowTopics = false),
    )
    val uiState: StateFlow<PushScreenUi> = _uiState

    /**
     * Flips the stored value of every row with the topic's id. The passed topic's own selected
     * value is not read.
     */
    fun onCheckedChange(topic: PushTopicUi) {
        _uiState.value = _uiState.value.copy(
            topics = _uiState.value.topics.map { if (it.id == topic.id) it.copy(selected = !it.selected) else it },
        )
    }

    fun syncPushTopics() {
        // Read before launching, so switches changed after this call are not in this sync.
        val chosen = _uiState.value.topics
        applicationScope.launch {
            val local = pushTopicRepository.getLocalPushTopics()
            // Local topics keep their order and take the first matching row's switch, and rows
            // unknown locally are appended. Example: local a(off), b plus rows a(on), c(off) give
            // a(on), b, c(off).
            val updated = local.map { topic -> chosen.firstOrNull { it.id == topic.id }?.let { topic.copy(subscribed = it.selected) } ?: topic } +
                chosen.filter { choice -> local.none { it.id == choice.id } }
                    .map { HermesPushTopic(it.id, it.title, it.description, it.selected) }
            pushTopicRepository.updateLocalPushTopics(updated)
            // Runs only after the merged list has been written.
            pushTopicRepository.syncPushTopics()
        }
    }
}

/** Makes the push screen's view model. */
class PushScreenViewModelProviderFactory(
    private val pushTopicRepository: PushTopicRepository,
    private val applicationScope: CoroutineScope,
    private val configuration: PushScreenConfiguration,
) : ViewModelProvider.Factory {
    /**
     * Returns a PushScreenViewModel whatever modelClass asks for, and the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PushScreenViewModel(pushTopicRepository, applicationScope, configuration) as T
}

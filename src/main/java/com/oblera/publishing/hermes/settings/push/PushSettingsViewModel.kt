/*
 * Exposes push-topic settings as four StateFlows: loading, mapped switch list, error and empty.
 * refreshTopics resets the flags and reports empty when notifications are off; otherwise it syncs
 * topics in viewModelScope. updateLocalTopic rewrites one stored topic and republishes the mapped
 * list.
 */
package com.oblera.publishing.hermes.settings.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.core.push.PushTopicToPreferenceSwitchMapper
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PushSettingsViewModel(
    private val pushRepository: PushTopicRepository,
    private val topicMapper: PushTopicToPreferenceSwitchMapper,
    private val pushManager: PushManager,
) : ViewModel() {

    private val _loadingState = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = _loadingState
    /**
     * This list stays null until a load succeeds. It is not cleared when a later refresh fails or
     * ends empty, so an earlier list can remain alongside errorState or emptyState.
     */
    private val _dataState = MutableStateFlow<List<PreferenceItem.Switch>?>(null)
    val dataState: StateFlow<List<PreferenceItem.Switch>?> = _dataState
    private val _errorState = MutableStateFlow(false)
    val errorState: StateFlow<Boolean> = _errorState
    private val _emptyState = MutableStateFlow(false)
    val emptyState: StateFlow<Boolean> = _emptyState

    fun refreshTopics() {
        _loadingState.value = true
        _errorState.value = false
        _emptyState.value = false
        // The flags are reset first so that a retry starts clean. When notifications are off, no
        // sync is attempted at all.
        if (!pushManager.arePushNotificationsEnabled()) {
            _loadingState.value = false
            _emptyState.value = true
            return
        }
        viewModelScope.launch {
            val topics = pushRepository.syncPushTopics()
            // Only a null result counts as failure. An empty list is published as data and does
            // not set emptyState.
            if (topics != null) {
                val dataTopics = topics.map { topicMapper.map(it) }
                _loadingState.value = false
                _dataState.value = dataTopics
            } else {
                _loadingState.value = false
                _errorState.value = true
            }
        }
    }

    fun updateLocalTopic(topicId: String, subscribed: Boolean) {
        viewModelScope.launch {
            // Any exception from reading, writing or mapping is logged and dropped, and dataState
            // stays as it was.
            try {
                val localTopics = pushRepository.getLocalPushTopics()
                val updatedTopics = updateTopicSubscribed(localTopics, topicId, subscribed)
                pushRepository.updateLocalPushTopics(updatedTopics)
                _dataState.value = updatedTopics.map { topicMapper.map(it) }
            } catch (e: Exception) {
                Logger.w(TAG, e) { "Update local topic (id:$topicId) subscribed ($subscribed) failed" }
            }
        }
    }

    /**
     * Every entry with a matching id is updated, and an unknown id returns an equal list.
     */
    private fun updateTopicSubscribed(
        topics: List<HermesPushTopic>,
        topicId: String,
        subscribed: Boolean,
    ) = topics.map { topic ->
        if (topic.id == topicId) topic.copy(subscribed = subscribed) else topic
    }

    companion object {
        private val TAG = PushSettingsViewModel::class.java.simpleName
    }
}

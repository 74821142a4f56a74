/*
 * Builds the push settings screen's PushSettingsViewModel from the injected topic repository and
 * PushManager, and creates a new HermesPushTopicPreferencesSwitchMapper on every create call.
 */
package com.oblera.publishing.hermes.settings.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.core.push.HermesPushTopicPreferencesSwitchMapper
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import javax.inject.Inject

/** Each topic shows as a switch, as the push settings have always mapped them. */
class PushSettingsViewModelFactory @Inject constructor(
    private val pushTopicRepository: PushTopicRepository,
    private val pushManager: PushManager,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not read: a PushSettingsViewModel is returned and cast to T, so this factory
     * fits only that one view model class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PushSettingsViewModel(pushTopicRepository, HermesPushTopicPreferencesSwitchMapper(), pushManager) as T
}

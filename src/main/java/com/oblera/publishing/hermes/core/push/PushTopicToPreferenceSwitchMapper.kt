package com.oblera.publishing.hermes.core.push

import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.settings.PreferenceItem

/**
 * Shows a push topic as a switch of the push settings.
 */
interface PushTopicToPreferenceSwitchMapper {
    fun map(topic: HermesPushTopic): PreferenceItem.Switch
}

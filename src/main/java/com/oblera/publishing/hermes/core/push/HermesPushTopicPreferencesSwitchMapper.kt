package com.oblera.publishing.hermes.core.push

import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.settings.PreferenceItem

/**
 * The switch is keyed by the topic id, which the settings hand back when it is toggled.
 */
class HermesPushTopicPreferencesSwitchMapper : PushTopicToPreferenceSwitchMapper {
    override fun map(topic: HermesPushTopic): PreferenceItem.Switch =
        PreferenceItem.Switch(
            key = topic.id,
            title = topic.title,
            description = topic.description,
            isChecked = topic.subscribed,
            action = null,
        )
}

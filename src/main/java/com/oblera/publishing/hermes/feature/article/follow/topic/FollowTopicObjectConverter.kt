/*
 * Maps an Iris follow-topic object onto a FollowTopicComponent. The topic's namespace becomes the
 * owner in the follow identity, and both looks of the switch are converted.
 */
package com.oblera.publishing.hermes.feature.article.follow.topic

import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.FollowedItem
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.model.TopicComponentMetadata
import com.oblera.publishing.hermes.core.article.transformer.convert
import com.oblera.publishing.hermes.core.converters.IrisObjectToComponentConverter
import com.oblera.publishing.iris.model.article.components.FollowTopicObject
import com.oblera.publishing.iris.model.article.components.TopicMetadataEntity
import com.oblera.publishing.iris.model.article.components.base.IrisObject

/** An article's Iris follow topic becomes a [FollowTopicComponent], the topic followed from articles. */
class FollowTopicObjectConverter : IrisObjectToComponentConverter {
    override suspend fun convert(irisObject: IrisObject?, irisAdKeywords: Map<String, List<String>>?): Component? {
        // Null or any other kind of object yields null, so this converter claims only follow-topic
        // objects.
        val topic = irisObject as? FollowTopicObject ?: return null
        val follow = topic.follow
        // A topic without a title shows its id. Notifications start at the follow library's
        // default, unlike the all-notifications rows of the followed-items list.
        return FollowTopicComponent(
            id = FollowedItem(
                FollowedItem.Identity(follow.id, follow.type, follow.namespace, FollowContext.Article),
                title = follow.title ?: follow.id,
                notifications = FollowNotifications.default(),
            ),
            enabledMetadata = topic.enabledMetadata.convert(),
            disabledMetadata = topic.disabledMetadata.convert(),
            requires = topic.requires,
            fallbackFor = topic.fallbackFor,
        )
    }

    /**
     * The image asset and the text each go through the convert extensions imported from the
     * transformer package.
     */
    private fun TopicMetadataEntity.convert() = TopicComponentMetadata(imageAsset.convert(), text.convert())
}

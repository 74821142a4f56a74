package com.oblera.publishing.hermes.core.push

import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository

/** Resolves the user's push topic subscriptions from the stored topics of [pushTopicRepository]. */
class PushTopicSubscriptionResolver(private val pushTopicRepository: PushTopicRepository)

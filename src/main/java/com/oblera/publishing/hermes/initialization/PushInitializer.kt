package com.oblera.publishing.hermes.initialization

import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator
import java.util.Optional

/**
 * Sets up push at launch: a brand's own topics initializer first, where one is bound, then the
 * periodic sync of the push topics.
 */
internal class PushInitializer(
    private val pushTopicsSyncWorkerCreator: PushTopicsSyncWorkerCreator,
    private val customPushTopicsInitializer: Optional<ElementInitializer>,
) : BaseElementInitializer() {

    override suspend fun doInitialize(): Boolean {
        if (customPushTopicsInitializer.isPresent) customPushTopicsInitializer.get().initialize().collect {}
        pushTopicsSyncWorkerCreator.enqueuePushSyncPeriodicWork()
        return true
    }
}

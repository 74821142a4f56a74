package com.oblera.publishing.hermes.core.initialization

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.initialization.BaseElementInitializer
import kotlin.random.Random

/**
 * Puts the user in a test group from 1 to 100 on first launch; experiments and tracking split
 * users by it. A stored group is kept.
 */
class TestGroupInitializer(
    private val hermesPreferences: HermesPreferences,
) : BaseElementInitializer() {

    override suspend fun doInitialize(): Boolean {
        if (hermesPreferences.getTestGroup() == NO_TEST_GROUP) {
            hermesPreferences.setTestGroup(Random.nextInt(1, 101))
        }
        return true
    }

    private companion object {
        const val NO_TEST_GROUP = -1
    }
}

package com.oblera.publishing.hermes.sa

import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Lets go of the WorkManager that an earlier test's app set up, before each test's app is made:
 * WorkManager keeps one instance a process, and the test classes share a sandbox, so without this
 * the new app's launch initializer could not set up its own and work would run in the earlier
 * app's graph. Robolectric finds it through META-INF/services.
 */
class WorkManagerReset : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}

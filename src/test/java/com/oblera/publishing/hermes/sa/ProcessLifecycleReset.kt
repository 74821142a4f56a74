package com.oblera.publishing.hermes.sa

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Gives each test's app a process lifecycle of its own, before the app is made: androidx.startup and the process
 * lifecycle keep one instance a process, and the test classes share a sandbox, so without this the next app's startup
 * provider would find its initializers done, and the process lifecycle would follow the earlier app's activities and
 * hold the earlier app's observers. Robolectric finds it through META-INF/services.
 */
class ProcessLifecycleReset : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        val startup = AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
        // Until an app's startup provider has run in this sandbox, there is nothing to let go of.
        if (startup.get(null) == null) return
        startup.set(null, null)
        (Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        val owner = ProcessLifecycleOwner.get()
        val fresh = mapOf("registry" to LifecycleRegistry(owner), "startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "handler" to null)
        fresh.forEach { (name, value) -> owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
    }
}

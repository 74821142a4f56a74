/*
 * Implements JsonObjectFactory by delegating each create call to the Pulse tracker library's
 * JsonObjectFactories, always with the environment given at construction. The deploy stage and tag
 * are copied from that environment once, when the factory is created.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.creators.JsonObjectFactory
import com.oblera.pulse.tracker.JsonObjectFactories
import com.oblera.pulse.tracker.environment.PulseEnvironment

class PulseSdkJsonObjectFactory(
    private val pulseEnvironment: PulseEnvironment,
) : JsonObjectFactory {

    /**
     * Nothing is cached here, so every create call asks the library to build a new object.
     */
    override fun createProvider(): JsonObject {
        return JsonObjectFactories.createProvider(pulseEnvironment)
    }

    override fun createTracker(): JsonObject {
        return JsonObjectFactories.createTracker(pulseEnvironment)
    }

    override fun createDevice(): JsonObject {
        return JsonObjectFactories.createDevice(pulseEnvironment)
    }

    override fun createGeoCoordinates(): JsonObject {
        return JsonObjectFactories.createGeoCoordinates(pulseEnvironment)
    }

    override fun createApplication(): JsonObject {
        return JsonObjectFactories.createApplication(pulseEnvironment)
    }

    override val placeholder: String = "0"
    override val deployStage: String = pulseEnvironment.deployStage
    override val deployTag: String = pulseEnvironment.deployTag
}

/*
 * Contract for building the application, device, geo-coordinates, provider and tracker JSON
 * objects, plus deploy tag, stage and placeholder strings.
 */
package com.oblera.publishing.hermes.pulse.creators

import com.google.gson.JsonObject

interface JsonObjectFactory {
    fun createApplication(): JsonObject
    fun createDevice(): JsonObject
    fun createGeoCoordinates(): JsonObject
    fun createProvider(): JsonObject
    fun createTracker(): JsonObject
    val deployTag: String
    val deployStage: String
    val placeholder: String
}

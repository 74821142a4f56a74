package com.oblera.publishing.hermes.batteryoptimization

/**
 * Whether the user was already asked to exempt the app from battery optimization.
 */
interface BatteryOptimizationStorage {
    var dialogShown: Boolean
}

/*
 * Gives shared code the kind of device the app runs on.
 */
package com.oblera.publishing.hermes.core.configuration

interface DeviceTypeProvider {
    val deviceType: DeviceType
}

/*
 * Declares the device, screen and package facts the UI reads. It extends DeviceTypeProvider and
 * restates deviceType, so one object serves both roles.
 */
package com.oblera.publishing.hermes.ui.common.device

import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.core.configuration.DeviceTypeProvider

interface HermesInfoProvider : DeviceTypeProvider {

    override val deviceType: DeviceType

    val screenSize: Screen.Size

    val screenDensity: Float

    val screenOrientation: Screen.Orientation

    val packageName: String

    val buildDate: String

    val versionCode: Long

    val versionName: String
}

/*
 * Maps the device type reported by the injected info provider to an advertising app type, keeping
 * tablets separate from all other devices.
 */
package com.oblera.publishing.hermes.advertising.util

import com.oblera.publishing.hermes.advertising.keywords.AppType
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import javax.inject.Inject

class AppTypeProvider @Inject constructor(private val hermesInfoProvider: HermesInfoProvider) {
    fun appType(): AppType {
        return when (hermesInfoProvider.deviceType) {
            // TV devices share the mobile app type.
            DeviceType.PHONE, DeviceType.TV -> AppType.MOBILE
            DeviceType.TABLET -> AppType.TABLET
        }
    }
}

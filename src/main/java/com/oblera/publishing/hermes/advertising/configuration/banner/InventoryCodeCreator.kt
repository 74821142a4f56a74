/*
 * Fills the device type placeholder in an ad variant's inventory code with the token configured
 * for the current device. The device comes from the info provider, not from the variant's own
 * device type.
 */
package com.oblera.publishing.hermes.advertising.configuration.banner

import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

class InventoryCodeCreator(
    private val appNexusConfig: AppNexusConfig,
    private val hermesInfoProvider: HermesInfoProvider
) {

    fun createInventoryCode(adVariant: AdVariant): String = when (hermesInfoProvider.deviceType) {
        // TV shares the phone token, so "a_{deviceType}" becomes the same code on phone and TV.
        DeviceType.PHONE, DeviceType.TV -> adVariant.invCode.replace(DEVICE_TYPE_TOKEN, appNexusConfig.phoneDeviceToken)
        DeviceType.TABLET -> adVariant.invCode.replace(DEVICE_TYPE_TOKEN, appNexusConfig.tabletToken)
    }

    companion object {
        private const val DEVICE_TYPE_TOKEN = "{deviceType}"
    }
}

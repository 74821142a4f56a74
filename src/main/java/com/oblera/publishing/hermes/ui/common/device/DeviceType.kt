/*
 * Two device form factors, phone and tablet, with no data.
 */
package com.oblera.publishing.hermes.ui.common.device

enum class DeviceType {
    PHONE, TABLET
}

/*
 * The kinds of device that shared code can tell apart.
 */
package com.oblera.publishing.hermes.core.configuration

enum class DeviceType {
    PHONE,
    TABLET,
    TV,
}

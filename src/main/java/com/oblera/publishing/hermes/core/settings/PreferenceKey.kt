package com.oblera.publishing.hermes.core.settings

/** Keys of the switch settings. */
object PreferenceKey {
    const val GDPR_SWITCH = "gdpr_switch"
}

/*
 * Narrows blocked media states to the three cases that share names with this enum.
 */
package com.oblera.publishing.hermes.core.playback.model

enum class GeoblockBlockedState {
    GEOBLOCK,
    EEA_LIMITED,
    BANK_ID,
    ;

    companion object {
        /**
         * Any other BlockedMediaState yields null, which callers must handle.
         */
        fun fromBlockedState(blockedVideoState: BlockedMediaState): GeoblockBlockedState? = when (blockedVideoState) {
            BlockedMediaState.GEOBLOCK -> GEOBLOCK
            BlockedMediaState.EEA_LIMITED -> EEA_LIMITED
            BlockedMediaState.BANK_ID -> BANK_ID
            else -> null
        }
    }
}

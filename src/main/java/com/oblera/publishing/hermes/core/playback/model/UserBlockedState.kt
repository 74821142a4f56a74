package com.oblera.publishing.hermes.core.playback.model

/**
 * Represents the states the user has when media is blocked
 */
enum class UserBlockedState {
    LOGIN,
    PREMIUM;

    companion object {
        /**
         * Returns null for every blocked state other than LOGIN and PREMIUM, so callers must
         * handle null.
         */
        fun fromBlockedState(blockedVideoState: BlockedMediaState): UserBlockedState? {
            return when (blockedVideoState) {
                BlockedMediaState.LOGIN -> LOGIN
                BlockedMediaState.PREMIUM -> PREMIUM
                else -> null
            }
        }
    }
}

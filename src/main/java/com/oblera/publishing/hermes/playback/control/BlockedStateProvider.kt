package com.oblera.publishing.hermes.playback.control

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.playback.geoblock.GeoBlockChecker
import com.oblera.publishing.hermes.playback.geoblock.GeoBlockStatus
import javax.inject.Inject

/**
 * Why a media can't play now: it starts later ([publishStart], epoch seconds, still to come), it is for
 * subscribers ([isPremium], or a subscription access in [accessDescriptors]) or logged-in readers ("login") and
 * the reader is not one, or it is restricted to the brand's region ([isGeoBlocked]) and the reader's location
 * check ([GeoBlockChecker]) refuses it.
 */
class BlockedStateProvider @Inject constructor(
    private val geoBlockChecker: GeoBlockChecker,
    private val dateTimeProvider: DateTimeProvider,
    private val authenticator: Authenticator,
) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun getBlockedVideoState(
        accessDescriptors: Map<String, Boolean>?,
        isPodcast: Boolean,
        isGeoBlocked: Boolean,
        publishStart: Long?,
        isPremium: Boolean,
        provider: String?,
    ): BlockedMediaState = when {
        publishStart != null && publishStart * 1000 > dateTimeProvider.currentTimeMillis() -> BlockedMediaState.UPCOMING
        (isPremium || accessDescriptors.orEmpty().any { it.value && it.key in SUBSCRIPTION_ACCESS }) &&
            !authenticator.getDeterminedAuthStatus().isProductSubscriber -> BlockedMediaState.PREMIUM
        accessDescriptors?.get(LOGIN_ACCESS) == true &&
            authenticator.getDeterminedAuthStatus() !is UserAuthStatus.LoggedIn -> BlockedMediaState.LOGIN
        !isGeoBlocked -> BlockedMediaState.NONE
        else -> when (geoBlockChecker.fetchGeoBlockStatus()) {
            GeoBlockStatus.NotBlocked -> BlockedMediaState.NONE
            GeoBlockStatus.EeaLimited -> BlockedMediaState.EEA_LIMITED
            GeoBlockStatus.Blocked -> BlockedMediaState.GEOBLOCK
        }
    }

    private companion object {
        /** The accesses of a subscription; the asset's access map names those it needs. */
        val SUBSCRIPTION_ACCESS = setOf("premium", "plus", "sport")
        const val LOGIN_ACCESS = "login"
    }
}

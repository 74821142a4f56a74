package com.oblera.publishing.hermes.playback.ads

import com.oblera.publishing.hermes.playback.AdEventProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Whether an IMA ad shows in the player, and whether the reader may skip it. */
sealed interface ImaAdStatus {
    object None : ImaAdStatus
    data class Visible(val skippable: Boolean) : ImaAdStatus
}

/** Whether the reader may skip the video ads: the brand lets nobody skip them. */
class AllowSkipImaAdsProvider @javax.inject.Inject constructor() {
    fun isSkipAllowed(): Boolean = false
}

/** The ad status of the player, from its ad events. */
class ImaAdsVisibilityStatusProvider @javax.inject.Inject constructor(
    private val adEventProvider: AdEventProvider,
    val allowSkipImaAdsProvider: AllowSkipImaAdsProvider,
) {
    val imaAdsStatus: Flow<ImaAdStatus> = flow {
        adEventProvider.isAdPlayingFlow().collect { ImaAdsVisibilityStatusCollector<Boolean>(this, this@ImaAdsVisibilityStatusProvider).emit(it) }
    }
}

/*
 * Tracking event with a campaign code and a signed change in channel count.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class PushSettingsMaybeChangedEvent(
    val campaignCode: String,
    val channelCountDelta: Int,
) : Event()

/*
 * Tracking event carrying the campaign code when push settings are entered.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

class PushSettingsEnteredFromCampaignEvent(val campaignCode: String) : Event()

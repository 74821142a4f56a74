/*
 * Converts the tracking models for app load and notification settings into their Pulse forms.
 */
package com.oblera.publishing.hermes.pulse.model.events

import com.oblera.publishing.hermes.pulse.model.data.LoadAppPulseEventData
import com.oblera.publishing.hermes.tracking.model.LoadAppEventData
import com.oblera.publishing.hermes.tracking.model.NotificationSettingsEvent

/**
 * With no offline data both download fields are null; followed items and widgets keep their order,
 * one entry each.
 */
fun LoadAppEventData.toLoadAppPulseEventData() = LoadAppPulseEventData(
    followed = followed.map { LoadAppPulseEventData.Followed(it.context, it.namespace, it.type, it.count) },
    downloadedItemsCount = offline?.downloadedItemsCount,
    downloadSizeMegabytes = offline?.downloadSize,
    widgets = widgets.map { LoadAppPulseEventData.Widget(it.widgetType, it.widgetWidth, it.widgetHeight) },
    firstLaunch = firstLaunch,
    selectedFrontpage = selectedFrontpage,
    isTv = isTv,
)

/**
 * Hands back the event's channels unchanged.
 */
fun NotificationSettingsEvent.toNotificationSettingsPulseChannels(): Map<String, Boolean> = channels

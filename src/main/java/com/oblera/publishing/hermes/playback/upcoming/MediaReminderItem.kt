package com.oblera.publishing.hermes.playback.upcoming

import com.oblera.publishing.hermes.playback.notification.MediaUrlNotificationInfo

/** A reminder is kept per media id and provider. */
data class MediaReminderItemId(
    val id: Long,
    val provider: String,
) {
    internal val key: String get() = "$provider:$id"
}

/** The notification's title and text. */
data class MediaReminderTexts(
    val title: String,
    val text: String,
)

/** A reminder to show [mediaReminderTexts] at [scheduledTimeMs], opening the media. */
data class MediaReminderItem(
    val mediaUrlNotificationInfo: MediaUrlNotificationInfo,
    val mediaReminderItemId: MediaReminderItemId,
    val scheduledTimeMs: Long,
    val mediaReminderTexts: MediaReminderTexts,
)

/** What came of asking for a reminder. */
enum class MediaSchedulerState {
    SCHEDULED,
    NOTIFICATION_DISABLED,
    ALARMING_DISABLED,
}

/*
 * Renders an upcoming-video component inside the holder's Compose view and turns its three button
 * callbacks into reminder actions. Login clicks go to the shared login listener and are tracked.
 * Cancel removes the reminder keyed by media id and provider. Set schedules a reminder at the
 * item's flight start time and reacts to the state the scheduler returns. Tracking and the
 * notifier trigger run after every cancel but only after a successful schedule, so refused
 * attempts touch neither.
 */
package com.oblera.publishing.article.component.video.upcoming

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.playback.notification.MediaUrlNotificationInfo
import com.oblera.publishing.hermes.playback.tracking.UpcomingVideoTrackingUtils
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderItem
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderItemId
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderNotifier
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderTextsCreator
import com.oblera.publishing.hermes.playback.upcoming.MediaSchedulerState
import com.oblera.publishing.hermes.ui.common.extensions.findHostActivity
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener

class VideoUpcomingViewHolder(
    itemView: View,
    private val loginClickListener: LoginClickListener,
    private val mediaReminder: MediaReminder,
    private val mediaReminderTextsCreator: MediaReminderTextsCreator,
    private val mediaReminderNotifier: MediaReminderNotifier,
    private val notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
): ComponentViewHolder<VideoUpcomingComponentState>(itemView) {

    /**
     * The item view must be a ComposeView, or the cast throws. Each bind replaces the whole
     * composition, and the lambdas capture this item, so clicks always act on the most recently
     * bound state.
     */
    override fun bind(item: VideoUpcomingComponentState) {
        (itemView as ComposeView).setContent {
            // The cancel and set callbacks both build the reminder id from media id and provider,
            // so a cancel removes the reminder that a set created for the same media. Cancel
            // always tracks a false remind event and then triggers the notifier.
            com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideo(
                upcomingVideoUiState = item.upcomingVideoUiState,
                isFullScreen = item.isVideoVertical,
                onLoginClick = {
                    loginClickListener.onClick()
                    UpcomingVideoTrackingUtils.trackLoginEvent(itemView.context, item.mediaId)
                },
                onCancelAlarmClick = {
                    mediaReminder.cancel(MediaReminderItemId(item.mediaId, item.mediaProvider))
                    UpcomingVideoTrackingUtils.trackRemindEvent(itemView.context, false, item.mediaId)
                    mediaReminderNotifier.trigger()
                },
                onSetAlarmClick = {
                    val state = mediaReminder.schedule(
                        MediaReminderItem(
                            mediaUrlNotificationInfo = MediaUrlNotificationInfo(
                                item.mediaId,
                                item.mediaType,
                                item.mediaProvider,
                                item.articleId,
                            ),
                            mediaReminderItemId = MediaReminderItemId(item.mediaId, item.mediaProvider),
                            scheduledTimeMs = item.flightTimeStart,
                            mediaReminderTexts =
                            mediaReminderTextsCreator.createMediaReminderTexts(
                                item.streamType,
                                item.title,
                            ),
                        )
                    )
                    when (state) {
                        // Scheduling was refused because notifications are off. The opener decides
                        // whether the dialog actually shows, and no tracking or notifier trigger
                        // happens in this branch.
                        MediaSchedulerState.NOTIFICATION_DISABLED -> notificationsDisabledDialogOpener.showIfNecessary(itemView.context)
                        MediaSchedulerState.ALARMING_DISABLED -> {
                            // Opening the exact-alarm settings needs an Activity. If the context
                            // has no host activity, the click does nothing.
                            itemView.context.findHostActivity()?.let { activity ->
                                MediaReminder.navigateToExactAlarmSettings(activity)
                            }
                        }

                        MediaSchedulerState.SCHEDULED -> {
                            // Only a successful schedule is tracked as a true remind event,
                            // followed by a notifier trigger, in the same order used on cancel.
                            UpcomingVideoTrackingUtils.trackRemindEvent(itemView.context, true, item.mediaId)
                            mediaReminderNotifier.trigger()
                        }
                    }
                },
            )
        }
    }

    override fun shouldReuseUpdatedViewHolder(): Boolean {
        return true
    }
}

/*
 * Connects upcoming-video states to their views. getItemViewType gives every state the same layout
 * id, and onViewTypeLayoutInflated wraps the inflated view in a VideoUpcomingViewHolder. Each
 * holder gets the login listener and the reminder, text, notifier and notifications-disabled
 * dialog helpers passed to this renderer.
 */
package com.oblera.publishing.article.component.video.upcoming

import android.view.View
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderNotifier
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderTextsCreator
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener

class VideoUpcomingRenderer(
    private val loginClickListener: LoginClickListener,
    private val mediaReminder: MediaReminder,
    private val mediaReminderTextsCreator: MediaReminderTextsCreator,
    private val mediaReminderNotifier: MediaReminderNotifier,
    private val notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
) : BaseLayoutRenderer<VideoUpcomingComponentState>() {

    /**
     * The viewType is ignored, because this renderer returns only one type; every holder receives
     * the same shared collaborator instances.
     */
    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<VideoUpcomingComponentState> =
        VideoUpcomingViewHolder(
            inflatedView,
            loginClickListener,
            mediaReminder,
            mediaReminderTextsCreator,
            mediaReminderNotifier,
            notificationsDisabledDialogOpener
        )

    /**
     * The layout resource id is used as the view type, and the state and position play no part in
     * it.
     */
    override fun getItemViewType(
        componentState: VideoUpcomingComponentState,
        position: Int,
    ): Int = R.layout.upcoming_asset_view
}

/*
 * Shows a two-button AlertDialog that asks the reader to log in, with a message chosen by what
 * they tried to follow. Each button first tracks a FollowButtonClickEvent that carries the given
 * FollowTrackingInfo, with LOGIN or CLOSE as the intent. Only the login button then hands over to
 * the LoginClickListener. create shows the dialog itself and returns nothing.
 */
package com.oblera.follow

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.oblera.follow.R
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.FollowButtonClickEvent
import com.oblera.publishing.hermes.tracking.model.FollowIntent
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener

/** What a logged-out reader tried to follow: an article's topic or a podcast. */
enum class FollowLoginDialogType {
    ARTICLE,
    PODCAST,
}

/** Asks a logged-out reader who taps a follow button to log in first. */
class FollowLoginDialogFactory(
    private val context: Context,
    private val loginClickListener: LoginClickListener,
) {
    fun create(type: FollowLoginDialogType, followTrackingInfo: FollowTrackingInfo) {
        // The when is exhaustive over the enum, so a new FollowLoginDialogType does not compile
        // until it gets a message.
        val message = when (type) {
            FollowLoginDialogType.ARTICLE -> R.string.follow_login_dialog_article_message
            FollowLoginDialogType.PODCAST -> R.string.follow_login_dialog_podcast_message
        }
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.login) { _, _ ->
                Tracker.track(FollowButtonClickEvent(FollowIntent.LOGIN, followTrackingInfo))
                loginClickListener.onClick()
            }
            .setNegativeButton(R.string.follow_login_dialog_cancel) { _, _ ->
                Tracker.track(FollowButtonClickEvent(FollowIntent.CLOSE, followTrackingInfo))
            }
            .show()
    }
}

package com.oblera.publishing.article.view

import android.content.Context
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.new_ui.routing.NotificationSettingsActivityResolver

/** Snackbars that the article's players show. */
object SnackbarHelper {

    /**
     * Tells the reader that playback shows no notification controls while the app's notifications are
     * off, with an action that opens the app's notification settings.
     */
    fun showDisabledNotificationsSnackbar(context: Context, view: View) {
        Snackbar.make(view, R.string.playback_notifications_disabled, Snackbar.LENGTH_LONG)
            .setAction(R.string.playback_notifications_settings) {
                NotificationSettingsActivityResolver.getIntent(context)?.let(context::startActivity)
            }
            .show()
    }
}

/*
 * Shows the login prompt from a layout and tracks a page view each time its view is created. The
 * login button tracks a click, starts login with a home referrer and closes; the close button
 * tracks its own click and closes. Back or an outside tap goes through onCancel. Every way of
 * closing ends in onDismiss, which tracks a leave event.
 */
package com.oblera.publishing.hermes.login.prompt

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.LoginPromptEvent
import com.oblera.publishing.hermes.tracking.model.Referrer
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject

/**
 * The login prompt that the launcher shows a logged-out reader: its login button opens the login,
 * its close button (or a tap outside, or back) closes it.
 */
class LoginPromptDialog : DialogFragment(R.layout.dialog_login_prompt) {

    @Inject
    lateinit var directActionHandler: DirectActionHandler

    /**
     * Each fragment instance draws a new id, so a recreated dialog reports a new screen.
     */
    private val pulseScreenId = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tracker.track(LoginPromptEvent.PageView(pulseScreenId))
        view.findViewById<Button>(R.id.loginPromptLogin).setOnClickListener {
            Tracker.track(LoginPromptEvent.UiEngagement.LoginButtonClick)
            // Login is started before dismiss, while the fragment is still attached.
            directActionHandler.login(Referrer.Home())
            dismiss()
        }
        view.findViewById<Button>(R.id.loginPromptClose).setOnClickListener {
            Tracker.track(LoginPromptEvent.UiEngagement.CloseButtonClick)
            dismiss()
        }
    }

    /**
     * Android calls this only for back or an outside tap, not for dismiss() from the buttons, so
     * the ClosedByDismiss event never doubles a button click.
     */
    override fun onCancel(dialog: DialogInterface) {
        Tracker.track(LoginPromptEvent.UiEngagement.ClosedByDismiss)
        super.onCancel(dialog)
    }

    /**
     * This runs after every close, including the cancel path, so Leave follows each engagement
     * event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Tracker.track(LoginPromptEvent.Leave)
        super.onDismiss(dialog)
    }

    companion object {
        const val TAG = "LoginPromptDialog"
    }
}

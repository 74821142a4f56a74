/*
 * Draws the drawer header from the user's login state and exposes its login and logout button
 * clicks. renderUserState switches the greeting, subscription text and buttons based on the
 * DataState it receives. menuItemClicks maps DrawerController click kinds to button click streams.
 * Both reach the header views through the private extension properties at the end of the file.
 */
package com.oblera.publishing.hermes.new_ui.drawer

import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.new_ui.R
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.ui.common.extensions.setVisible
import io.reactivex.Observable

class DefaultNavigationViewHeader(
    private val resources: Resources,
    val container: View
) : NavigationViewHeader(container, R.layout.view_newsfeed_header_navigation_drawer) {

    override fun renderUserState(userState: DataState<UserDetails>, navigationViewHeader: View) {
        val isLoggedIn = userState is DataState.Success

        // Only a Success state fills in the texts; in any other state they keep whatever they held
        // before and are hidden by the visibility calls below.
        if (isLoggedIn) {
            containerView.greeting.text = resources.getString(
                R.string.logged_in, (userState as DataState.Success)
                    .value.name
            )
            containerView.subscriptionInfo.text = if (userState
                    .value.subscriptionStatus is UserSubscriptionStatus.Subscriber
            ) resources.getString(R.string.spid_subscriber)
            else resources.getString(R.string.spid_no_subscription)
        }

        containerView.loginButton.setVisible(!isLoggedIn)
        // During Progress the login button is shown but disabled, while Error and other
        // non-success states leave it shown and enabled.
        containerView.loginButton.isEnabled = userState !is DataState.Progress
        containerView.logoutButton.setVisible(isLoggedIn)
        containerView.greeting.setVisible(isLoggedIn)
        containerView.subscriptionInfo.setVisible(isLoggedIn)
    }

    /**
     * Each read of this getter builds a new map with new click observables.
     */
    override val menuItemClicks: Map<DrawerController.Click, Observable<Unit>>
        get() = mapOf(
            DrawerController.Click.LOGIN to containerView.loginButton.clicks(),
            DrawerController.Click.LOGOUT to containerView.logoutButton.clicks()
        )
}

// The header's views, looked up in the inflated header layout
private val View.greeting: TextView get() = findViewById(R.id.greeting)
private val View.subscriptionInfo: TextView get() = findViewById(R.id.subscriptionInfo)
private val View.loginButton: Button get() = findViewById(R.id.loginButton)
private val View.logoutButton: Button get() = findViewById(R.id.logoutButton)

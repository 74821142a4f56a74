/*
 * Shows the login onboarding screen. The view inflates its layout, the log-in button hands off to
 * the shared login flow with an onboarding referrer, and the screen finishes either through skip
 * or when the authenticator first reports a logged-in user. Finishing goes through
 * BaseOnboardingScreen, which receives the emitter and the controller.
 */
package com.oblera.publishing.onboarding.screen.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.databinding.LogInScreenBinding
import com.oblera.publishing.onboarding.ui.IndicatorCreator
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/** Offers the login; the screen finishes once the user is logged in, or when skipped. */
class LogInScreen(
    screenController: LogInScreenController,
    screenStateEvent: ScreenStateEventEmitter,
    private val indicatorCreator: IndicatorCreator,
    private val directActionHandler: DirectActionHandler,
    private val authenticator: Authenticator,
) : BaseOnboardingScreen(screenStateEvent, screenController) {

    /**
     * attachToParent is false because the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LogInScreenBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LogInScreenBinding.bind(view)
        // The login runs outside this screen. This screen learns its result only through the auth
        // status watched below.
        binding.logIn.setOnClickListener { directActionHandler.login(Referrer.Onboarding(SCREEN_NAME)) }
        binding.skip.setOnClickListener { finishScreen(skipped = true) }
        indicatorCreator.createIndicator(binding.indicatorContainer, getIndicatorInfo())
        // Tied to the view's lifecycle, so the watch stops when the view is destroyed. firstOrNull
        // ends at the first LoggedIn status, and if the flow completes without one, nothing is
        // finished.
        viewLifecycleOwner.lifecycleScope.launch {
            authenticator.observeAuthStatus().firstOrNull { it is UserAuthStatus.LoggedIn }?.let { finishScreen() }
        }
    }

    private companion object {
        const val SCREEN_NAME = "login_screen"
    }
}

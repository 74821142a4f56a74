/*
 * Gives SA's simple onboarding pages a shared fragment base. A subclass passes only its controller
 * and three string resources. The base inflates one layout, fills in the title, text and button,
 * and draws the page indicator. The button calls onNext(), which by default finishes the screen.
 * SaScreenController keys a stored shown flag by the controller's name.
 */
package com.oblera.publishing.hermes.sa.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.oblera.publishing.hermes.R
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenController
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.ui.IndicatorCreator

/** One of SA's own onboarding screens: a title, a text and a button that moves on. */
abstract class SaOnboardingScreen(
    screenStateEvent: ScreenStateEventEmitter,
    screenController: ScreenController,
    private val indicatorCreator: IndicatorCreator,
    @StringRes private val title: Int,
    @StringRes private val text: Int,
    @StringRes private val button: Int,
) : BaseOnboardingScreen(screenStateEvent, screenController) {

    /**
     * attachToRoot is false because the fragment's container attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sa_onboarding_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.saOnboardingTitle).setText(title)
        view.findViewById<TextView>(R.id.saOnboardingText).setText(text)
        view.findViewById<Button>(R.id.saOnboardingNext).apply {
            setText(button)
            setOnClickListener { onNext() }
        }
        // The indicator is rebuilt in indicatorContainer each time the view is created.
        indicatorCreator.createIndicator(view.findViewById<LinearLayout>(R.id.indicatorContainer), getIndicatorInfo())
    }

    /**
     * A subclass can override this to act after finishing; SaFinishScreen also pops the navigation
     * back stack.
     */
    protected open fun onNext() = finishScreen()
}

/** A controller of one of SA's screens, which only show something: each is shown until the user has been through it once. */
abstract class SaScreenController(
    private val onboardingStorage: com.oblera.publishing.hermes.core.preferences.OnboardingStorage,
) : ScreenController {
    override val isInteractive: Boolean = false

    /**
     * The name is the storage key, so two controllers with the same name would share one shown
     * flag.
     */
    override fun setShown() = onboardingStorage.setOnboardingScreenShown(name)

    override suspend fun shouldShow(): Boolean = !onboardingStorage.onboardingScreenShown(name)
}

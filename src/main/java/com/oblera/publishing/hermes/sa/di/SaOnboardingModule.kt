/*
 * Binds the onboarding flow's pieces: a FragmentFactory mapping each screen's class name to its
 * provider, the finish screen provider with this module's dots, and the view model factory. The
 * fragment manager asks by class name, so these screens are built through their injected providers
 * rather than by reflection.
 */
package com.oblera.publishing.hermes.sa.di

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenController
import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenProvider
import com.oblera.publishing.hermes.sa.onboarding.podcast.SaPodcastScreenController
import com.oblera.publishing.hermes.sa.onboarding.podcast.SaPodcastScreenProvider
import com.oblera.publishing.hermes.sa.onboarding.welcome.SaWelcomeScreenController
import com.oblera.publishing.hermes.sa.onboarding.welcome.SaWelcomeScreenProvider
import com.oblera.publishing.hermes.ui.common.extensions.dpToPx
import com.oblera.publishing.onboarding.core.OnboardingScreensInfo
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.screen.login.LogInScreenController
import com.oblera.publishing.onboarding.screen.login.LogInScreenProvider
import com.oblera.publishing.onboarding.screen.push.PushScreenController
import com.oblera.publishing.onboarding.screen.push.PushScreenProvider
import com.oblera.publishing.onboarding.ui.IndicatorCreator
import com.oblera.publishing.onboarding.ui.OnboardingViewModelFactory
import dagger.Module
import dagger.Provides

/** SA's onboarding inside its fragment: the screens' fragment factory, the view model and the dots under each screen. */
@Module
class SaOnboardingModule {

    /** Each screen's fragment is made by its provider; any other fragment as the platform makes it. */
    @Provides
    fun provideOnboardingFragmentResolver(
        welcomeScreenController: SaWelcomeScreenController,
        welcomeScreenProvider: SaWelcomeScreenProvider,
        podcastScreenController: SaPodcastScreenController,
        podcastScreenProvider: SaPodcastScreenProvider,
        pushScreenController: PushScreenController,
        pushScreenProvider: PushScreenProvider,
        logInScreenController: LogInScreenController,
        loginInScreenProvider: LogInScreenProvider,
        finishScreenController: SaFinishScreenController,
        finishScreenProvider: SaFinishScreenProvider,
    ): FragmentFactory {
        // Keys are fully qualified class names, the strings instantiate receives; should two
        // controllers report the same class, mapOf keeps the later pair, so only that provider
        // would be used.
        val screens: Map<String, () -> Fragment> = mapOf(
            welcomeScreenController.screenClass.name to welcomeScreenProvider::get,
            podcastScreenController.screenClass.name to podcastScreenProvider::get,
            pushScreenController.screenClass.name to pushScreenProvider::get,
            logInScreenController.screenClass.name to loginInScreenProvider::get,
            finishScreenController.screenClass.name to finishScreenProvider::get,
        )
        return object : FragmentFactory() {
            // Any class not in the map falls back to the platform's reflective creation, which
            // needs a public no-argument constructor. A mapped provider's get runs on every call,
            // including when the manager recreates a saved fragment.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                screens[className]?.invoke() ?: super.instantiate(classLoader, className)
        }
    }

    /**
     * Calls provideOnboardingIndicatorCreator directly rather than taking an IndicatorCreator
     * parameter, so the finish screen always gets this module's dots.
     */
    @Provides
    fun provideFinishScreenProvider(
        finishScreenController: SaFinishScreenController,
        screenStateEventEmitter: ScreenStateEventEmitter,
    ) = SaFinishScreenProvider(finishScreenController, screenStateEventEmitter, provideOnboardingIndicatorCreator())

    /**
     * The return type is inferred, so the binding's key is the concrete OnboardingViewModelFactory
     * class.
     */
    @Provides
    fun provideNewsfeedViewModelFactory(onboardingScreensInfo: OnboardingScreensInfo) =
        OnboardingViewModelFactory(onboardingScreensInfo)

    /** A dot for each screen, the current one in the accent colour where the screen knows its place. */
    @Provides
    fun provideOnboardingIndicatorCreator() = IndicatorCreator { container, indicatorInfo ->
        container.removeAllViews()
        // Clearing first makes each call replace the dots instead of appending to them; a
        // totalScreens of zero or below leaves the container empty, since repeat then runs no
        // times.
        repeat(indicatorInfo.totalScreens) { index ->
            container.addView(
                ImageView(container.context).apply {
                    // With totalScreens 5 and currentPos 2, dots 0 to 4 are drawn and only index 2
                    // is the accent; a currentPos outside 0 until 5, such as -1, gives no accent
                    // dot.
                    setImageResource(if (index == indicatorInfo.currentPos) R.drawable.circle_small_accent else R.drawable.circle_small_background)
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    // Every dot, the last included, gets an end margin of 8.dpToPx(), so the row
                    // ends with that gap.
                    marginEnd = 8.dpToPx()
                },
            )
        }
    }
}

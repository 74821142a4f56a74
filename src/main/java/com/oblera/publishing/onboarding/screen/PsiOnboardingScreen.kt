/*
 * Shows one onboarding screen built from the dialog info that psiInfoProvider returns, and offers
 * two choices: close it, or open its web page. shouldShowScreen fetches the info and stores it in
 * psiInfo. After the view is created, initialize reads psiInfo to fill the texts and wire both
 * buttons, and finishes the screen at once if psiInfo is null. Each button logs tracking events.
 * Close finishes the screen straight away, while read more sets a flag so that the next onResume
 * finishes it.
 */
package com.oblera.publishing.onboarding.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding3.view.clicks
import com.oblera.publishing.hermes.core.events.OnboardingEngagementButton
import com.oblera.publishing.hermes.core.events.OnboardingEvent
import com.oblera.publishing.hermes.core.events.PsiEvent
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.psi.PsiDialogInfo
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.onboarding.OnboardingReferrerProvider
import com.oblera.publishing.onboarding.SkipOnboardingNotifier
import com.oblera.publishing.onboarding.provider.PsiInfoProvider
import com.oblera.pulse.tracker.onboarding.R
import kotlinx.android.synthetic.main.dialog_psi.*

class PsiOnboardingScreen(
    private val hermesPreferences: HermesPreferences,
    private val psiInfoProvider: PsiInfoProvider,
    skipOnboardingNotifier: SkipOnboardingNotifier,
    schedulerProvider: SchedulerProvider,
    private val onboardingScreenPositionIndicator: OnboardingScreenWithPositionIndicator,
    private val referrerProvider: OnboardingReferrerProvider,
) : BaseOnboardingScreen(skipOnboardingNotifier, schedulerProvider, referrerProvider),
    OnboardingScreenWithPositionIndicator by onboardingScreenPositionIndicator {

    // Set only by shouldShowScreen. It stays null if that call never ran or the provider found
    // nothing, and then initialize ends the screen instead of showing it.
    private var psiInfo: PsiDialogInfo? = null
    // Set when the read-more page is opened and cleared by onResume, which ties the end of the
    // screen to the user coming back from that page.
    private var readMoreFragmentDisplayed = false

    override val screenName: String = "psi_onboarding_screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current referrer is registered with the provider under this screen's name as soon as
        // the screen is created.
        val referrer = referrerProvider.provideCurrentReferrer()
        referrerProvider.init(referrer, screenName)
    }

    // Unlike a bare finishScreen call, this also sets shouldShowPsiDialog to false. Both button
    // paths end here, but the null-info path in initialize does not.
    fun finish() {
        hermesPreferences.shouldShowPsiDialog = false
        finishScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_psi, container, false)
    }

    // This is not a pure check: it caches the fetched info in psiInfo, which initialize depends on
    // later.
    override suspend fun shouldShowScreen(): Boolean {
        psiInfo = psiInfoProvider.getPsiInfo()
        return psiInfo != null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        // indicatorContainer comes from the layout inflated in onCreateView, so this call must
        // come after inflation.
        onboardingScreenPositionIndicator.createIndicator(indicatorContainer)
    }

    private fun initialize() {
        // The property is copied into a local so the null check can smart-cast it, which the
        // mutable property itself cannot do.
        val psiInfo = this.psiInfo
        if (psiInfo != null) {
            // A view event with the dialog's ids, version and CTA url is tracked each time the
            // views are set up.
            psiInfo.let { dialog ->
                Tracker.track(
                    PsiEvent.View(
                        newspaperId = dialog.newspaperId,
                        psiId = dialog.id,
                        versionId = dialog.version,
                        url = dialog.ctaInfo.url
                    )
                )
                psiTitle.text = dialog.title
                psiContent.text = dialog.description
                psiClose.text = dialog.ctaInfo.ctaCloseText
                psiReadMoreButton.text = dialog.ctaInfo.ctaText
                psiReadMoreButton.clicks().subscribe {
                    readMoreFragmentDisplayed = true
                    Tracker.track(
                        OnboardingEvent.Engagement(
                            screenName = screenName,
                            engagementButton = OnboardingEngagementButton.SKIP,
                            Referrer.Uninitialized()
                        )
                    )
                    Tracker.track(
                        PsiEvent.Cta(
                            newspaperId = dialog.newspaperId,
                            psiId = dialog.id,
                            versionId = dialog.version,
                            url = dialog.ctaInfo.url
                        )
                    )
                    // Opens dialog.url inside the app rather than externally. The tracked events
                    // carry ctaInfo.url instead.
                    directActionHandler.openWeb(
                        url = dialog.url, openExternal = false,
                        referrer = Referrer.Onboarding(
                            onboardingScreenName = screenName
                        )
                    )
                }
                psiClose.clicks().subscribe {
                    Tracker.track(
                        OnboardingEvent.Engagement(
                            screenName = screenName,
                            engagementButton = OnboardingEngagementButton.SKIP,
                            Referrer.Uninitialized()
                        )
                    )
                    Tracker.track(
                        PsiEvent.Close(
                            newspaperId = dialog.newspaperId,
                            psiId = dialog.id,
                            versionId = dialog.version,
                            url = dialog.ctaInfo.url
                        )
                    )
                    finish()
                }
            }
            // The view is made visible only on this path, once the info exists.
            view?.visibility = View.VISIBLE
        } else {
            finishScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the "read more" page closes the onboarding screen
        if (readMoreFragmentDisplayed) {
            // Cleared before finish so that a repeated resume cannot finish the screen a second
            // time.
            readMoreFragmentDisplayed = false
            finish()
        }
    }
}

/*
 * Gives every onboarding screen fragment a shared lifecycle: it tracks a page view when the view
 * is created and exposes closed() as a Completable that completes when the screen finishes. The
 * screen also finishes when the whole onboarding is skipped. finishScreen runs the
 * onScreenFinished hook before completing the subject, so the hook's work is done before anything
 * awaiting closed() moves on. Subscriptions live in two containers: view-bound ones are cleared in
 * onDestroyView, and the skip subscription lasts until onDestroy.
 */
package com.oblera.publishing.onboarding.screen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.core.events.OnboardingEngagementButton
import com.oblera.publishing.hermes.core.events.OnboardingEvent
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.onboarding.SkipOnboardingNotifier
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.CompletableSubject

abstract class BaseOnboardingScreen(
    skipOnboardingNotifier: SkipOnboardingNotifier,
    private val schedulerProvider: SchedulerProvider,
    private val referrerProvider: ReferrerProvider
) : Fragment(), OnboardingScreen {

    companion object {
        private val TAG = BaseOnboardingScreen::class.java.simpleName
    }

    lateinit var directActionHandler: DirectActionHandler

    /**
     * CompletableSubject keeps its completed state, so a caller that subscribes to closed() after
     * the screen has finished still sees completion at once.
     */
    private val closeScreenSubject = CompletableSubject.create()

    /**
     * Subclasses add subscriptions tied to the view here; clear() leaves the container usable when
     * the view is created again.
     */
    protected val disposables = CompositeDisposable()

    private val skipDisposables = CompositeDisposable()

    /**
     * An error from the notifier is handled the same as a skip: SKIP_ALL is tracked and the screen
     * finishes, so a failing notifier cannot leave the screen stuck.
     */
    init {
        // Not added to disposables, so onDestroyView does not cancel this subscription; onDestroy does.
        skipOnboardingNotifier.onboardingSkipped()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onComplete = {
                    Tracker.track(
                        OnboardingEvent.Engagement(
                            screenName,
                            OnboardingEngagementButton.SKIP_ALL,
                            referrerProvider.provideOriginReferrer()
                        )
                    )
                    finishScreen()
                },
                onError = {
                    Logger.e(TAG, "error while skipping whole onboarding process")
                    Tracker.track(
                        OnboardingEvent.Engagement(
                            screenName,
                            OnboardingEngagementButton.SKIP_ALL,
                            referrerProvider.provideOriginReferrer()
                        )
                    )
                    finishScreen()
                }
            )
            .addTo(skipDisposables)
    }

    final override fun closed(): Completable = closeScreenSubject

    protected fun finishScreen() {
        onScreenFinished()
        // A second call runs the hook again, but the subject ignores the repeated completion.
        closeScreenSubject.onComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tracker.track(
            OnboardingEvent.PageView(
                screenName,
                referrerProvider.provideOriginReferrer()
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() rather than clear(), because the skip subscription is never needed again once
        // the fragment itself is destroyed.
        skipDisposables.dispose()
    }

    protected open fun onScreenFinished() = Unit

    abstract val screenName: String
}

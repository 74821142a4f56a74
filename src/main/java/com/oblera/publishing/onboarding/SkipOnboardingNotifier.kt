/*
 * Signals a skip once: skipOnboarding completes the shared subject, and all onboardingSkipped
 * subscribers, late ones included, then get completion.
 */
package com.oblera.publishing.onboarding

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class SkipOnboardingNotifier {

    private val closeScreenSubject: CompletableSubject = CompletableSubject.create()

    fun skipOnboarding() = closeScreenSubject.onComplete()

    fun onboardingSkipped(): Completable = closeScreenSubject
}

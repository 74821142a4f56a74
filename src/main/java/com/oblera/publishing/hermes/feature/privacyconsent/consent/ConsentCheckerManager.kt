/*
 * Relays consent changes to checkers: once init is called, every value emitted by the provider's
 * consent flow is handed to each injected PrivacyConsentChecker, and collection runs in the
 * activity scope, so it stops when that scope is cancelled.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.consent

import com.oblera.publishing.hermes.library.privacyconsent.ConsentCheckerManagerInitializer
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.library.privacyconsent.PrivacyConsentChecker
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConsentCheckerManager(
    private val consentFlowProvider: ConsentFlowProvider,
    private val activityScope: CoroutineScope,
    private val consentCheckers: Set<PrivacyConsentChecker>,
) : ConsentCheckerManagerInitializer {

    companion object {
        private const val TAG: String = "[Consent] ConsentCheckerManager"
    }

    /**
     * Each call launches a separate collector, so calling init twice makes every checker receive
     * each update twice.
     */
    override fun init() {
        consentFlowProvider
            .consentFlow
            .onEach { consents ->
                consentCheckers.forEach { consentChecker ->
                    Logger.d(TAG) { "Consent checkers updated with vendor consents $consents" }
                    consentChecker.checkConsents(consents)
                }
            }
            .launchIn(activityScope)
    }
}

/*
 * Builds GDPR query parameters for video ad URLs from the latest TCF consent string held in a
 * state flow.
 */
package com.oblera.publishing.hermes.advertising.video

import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import javax.inject.Inject

/**
 * Logic for obtaining gdpr url parameters from the current TCF consent string.
 */
class GdprUrlParametersProvider @Inject constructor(
    private val consentFlowProvider: ConsentFlowProvider
) {
    fun provideGdprUrlParameters(): List<GdprUrlParameter> {
        // Without a consent string no GDPR parameters are sent at all, not even gdpr=0.
        val tcString = consentFlowProvider.tcfConsentStringFlow.value ?: return emptyList()

        // With consent string "X" the result is gdpr=1 followed by gdpr_consent=X.
        return listOf(
            GdprUrlParameter(GDPR_PARAM_NAME, ENABLED_VALUE),
            GdprUrlParameter(GDPR_CONSENT_PARAM_NAME, tcString)
        )
    }

    data class GdprUrlParameter(
        val queryParameterName: String, val queryParameterValue: String
    )

    companion object {
        private const val GDPR_PARAM_NAME = "gdpr"
        private const val GDPR_CONSENT_PARAM_NAME = "gdpr_consent"
        private const val ENABLED_VALUE = "1"
    }
}

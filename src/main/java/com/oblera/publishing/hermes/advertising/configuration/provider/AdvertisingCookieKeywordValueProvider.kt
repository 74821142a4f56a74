/*
 * Builds the advertising-consent keyword, optionally prefixed, with "1" if the user consented to
 * everything and "0" otherwise.
 */
package com.oblera.publishing.hermes.advertising.configuration.provider

import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import javax.inject.Inject

class AdvertisingCookieKeywordValueProvider @Inject constructor(
    private val consentFlowProvider: ConsentFlowProvider
) {
    fun provideKeyword(keyPrefix: String = ""): Pair<String, String> =
        keyPrefix + KEYWORD to createValue()

    /**
     * Reads the consent state at the moment of each call.
     */
    private fun createValue() = when {
        consentFlowProvider.consentFlow.value.consentedToAll -> ENABLED_VALUE
        else -> DISABLED_VALUE
    }

    companion object {
        private const val KEYWORD = "aa-sch-cmp_advertising"
        private const val ENABLED_VALUE = "1"
        private const val DISABLED_VALUE = "0"
    }
}

/*
 * Sealed hierarchy limits token settings to a URL variant or an integer-array variant.
 */
package com.oblera.publishing.hermes.core.configuration

sealed class TokenConfig {
    data class SvpToken(val baseUrl: String) : TokenConfig()
    data class PremiumToken protected constructor(private var token: Array<Int?>? = null) : TokenConfig()
}

package com.oblera.publishing.hermes.login.prompt.config.model

import kotlinx.serialization.Serializable

/**
 * The login prompt's remote config: whether it shows at all, the site page whose web session tells
 * whether the reader is logged in on the web, and the days to wait before it shows again.
 */
@Serializable
data class LoginPromptConfigEntity(
    val enabled: Boolean = false,
    val webViewPageUrl: String = "",
    val daysToShowAgain: Long = 0,
)

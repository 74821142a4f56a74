/*
 * Mutable record of relogin count, first and last successful login times, and spidId.
 */
package com.oblera.publishing.hermes.authentication

import java.time.LocalDateTime

internal data class SpidLoginHistory(
    var successfulReloginCount: Int = 0,
    var lastSuccesfulLogin: LocalDateTime? = null,
    var firstSuccesfulLogin: LocalDateTime? = null,
    var spidId: String = ""
)

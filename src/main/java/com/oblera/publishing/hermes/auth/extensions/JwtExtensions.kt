package com.oblera.publishing.hermes.auth.extensions

import com.oblera.publishing.hermes.auth.JwtToken
import com.oblera.publishing.hermes.auth.jwt.IdJwtHandler

internal fun JwtToken.toIdJwt() = IdJwtHandler.IdJwt(
    jwt = token,
    issuedAtMillis = issuedAtMillis,
    expirationTimeMillis = expirationTimeMillis,
)

internal fun IdJwtHandler.IdJwt.toJwtToken() = JwtToken(
    token = jwt,
    issuedAtMillis = issuedAtMillis,
    expirationTimeMillis = expirationTimeMillis,
)

/** The URL the web session's cookies are set for: the app's redirect URL. */
@JvmInline
internal value class AuthenticationRedirectUrl(val url: String)

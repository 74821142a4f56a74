package com.oblera.publishing.hermes.auth.jwt

/** Told the signed-in user's id-JWT, or null when nobody is signed in. */
interface JwtTokenUpdateDelegate {
    fun updateToken(idJwt: String?)
}

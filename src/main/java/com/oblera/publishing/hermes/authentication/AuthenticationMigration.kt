package com.oblera.publishing.hermes.authentication

/** Moves a brand's older sign-in data over before the authenticator starts; bound only where a brand has one. */
interface AuthenticationMigration {
    fun perform()
}

package com.oblera.publishing.hermes.library.privacyconsent

/** Starts passing consent changes to the consent checkers. */
interface ConsentCheckerManagerInitializer {
    fun init()
}

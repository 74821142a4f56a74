package com.oblera.publishing.hermes.auth.configuration

/** The login service's country environment. */
enum class Environment {
    Sweden,
    Norway,
}

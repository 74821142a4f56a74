package com.oblera.publishing.hermes.tracking.model

/**
 * Used on a `when` statement so that the compiler requires it to cover every case.
 */
val <T> T.exhaustive: T
    get() = this

package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Supplies two referrers: the origin one and the current one.
 */
interface ReferrerProvider  {
    /**
     * Provides the origin [Referrer].
     */
    fun provideOriginReferrer(): Referrer

    /**
     * Provides the current [Referrer].
     */
    fun provideCurrentReferrer(): Referrer
}

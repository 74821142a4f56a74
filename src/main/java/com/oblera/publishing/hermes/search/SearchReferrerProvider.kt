/*
 * Supplies referrers for search: the origin passed to init, and a new Search referrer as the
 * current one on every call.
 */
package com.oblera.publishing.hermes.search

import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Implementation of [ReferrerProvider] for Search purpose.
 */

class SearchReferrerProvider : ReferrerProvider {

    /**
     * Must be set through init before provideOriginReferrer runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var originReferrer: Referrer

    fun init(origin: Referrer) {
        originReferrer = origin
    }

    override fun provideOriginReferrer(): Referrer {
        return originReferrer
    }
    override fun provideCurrentReferrer(): Referrer {
        return Referrer.Search()
    }
}

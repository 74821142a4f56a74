/*
 * Holds one Referrer, set by either init overload, and returns it as both the origin and the
 * current referrer.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed

import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.tracking.model.Referrer

class NewsfeedReferrerProvider : ReferrerProvider {

    /**
     * One of the init overloads must run before either provide method is called; otherwise the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    private lateinit var referrer: Referrer

    fun init(frontPage: Referrer.FrontPage) {
        this.referrer = frontPage
    }

    fun init(collectionReferrer: Referrer.CollectionPage) {
        this.referrer = collectionReferrer
    }

    override fun provideOriginReferrer(): Referrer = referrer

    override fun provideCurrentReferrer(): Referrer = referrer
}

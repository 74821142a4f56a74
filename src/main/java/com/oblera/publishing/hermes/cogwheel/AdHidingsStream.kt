package com.oblera.publishing.hermes.cogwheel

import com.oblera.publishing.hermes.advertising.AdHider
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The reader's requests to hide ads: the cogwheel dialog of an ad hides it through [hiderOf], and
 * every shown ad with that id goes away.
 */
@Singleton
class AdHidingsStream @Inject constructor() : AdHidingRequests {
    private val requests = PublishSubject.create<Int>()

    override val hidingRequests: Observable<Int> = requests

    /** The hider of the cogwheel dialog opened for the ad [adUnitId]. */
    fun hiderOf(adUnitId: Int): AdHider = object : AdHider {
        override suspend fun hideAds() = requests.onNext(adUnitId)
    }
}

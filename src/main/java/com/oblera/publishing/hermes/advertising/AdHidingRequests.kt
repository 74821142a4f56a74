package com.oblera.publishing.hermes.advertising

import io.reactivex.Observable

/**
 * Ids of the ads the user asked to hide; every shown ad with that id goes away.
 */
interface AdHidingRequests {
    val hidingRequests: Observable<Int>
}

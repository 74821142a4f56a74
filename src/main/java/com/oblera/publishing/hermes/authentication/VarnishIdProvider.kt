/*
 * Declares an asynchronous source of a single varnish ID string.
 */
package com.oblera.publishing.hermes.authentication

import io.reactivex.Single

interface VarnishIdProvider {
    fun getVarnishId(): Single<String>
}

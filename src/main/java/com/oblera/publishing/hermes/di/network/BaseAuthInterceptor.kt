/*
 * Routes an OkHttp request through a delegate interceptor when one is set and the subclass accepts
 * the request, and otherwise passes it straight down the chain. Subclasses set the delegate in
 * enableAuthentication, and disableAuthentication clears it.
 */
package com.oblera.publishing.hermes.di.network

import com.oblera.account.session.User
import com.oblera.publishing.logger.Logger

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class BaseAuthInterceptor : Interceptor {

    /**
     * Public and mutable; null means authentication is off.
     */
    var authorizedInterceptor: Interceptor? = null

    abstract fun enableAuthentication(user: User)

    protected abstract fun shouldAuthenticate(request: Request): Boolean

    fun disableAuthentication() {
        authorizedInterceptor = null
    }

    @Throws(IOException::class)
    final override fun intercept(chain: Interceptor.Chain): Response {
        // shouldAuthenticate is only asked once a delegate is set.
        return if (authorizedInterceptor != null && shouldAuthenticate(chain.call().request())) {
            Logger.d(TAG, "performing Authorized request to url : ${chain.call().request().url}")
            provideAuthorizedResponse(
                chain = chain,
            )
        } else {
            chain.proceed(
                chain.request(),
            )
        }
    }

    private fun provideAuthorizedResponse(chain: Interceptor.Chain): Response {
        // The var is read again because it may be cleared after the check in intercept; if so, the
        // request proceeds unauthenticated.
        val interceptor = authorizedInterceptor ?: return chain.proceed(chain.request())
        return interceptor.intercept(chain)
    }

    companion object {
        private val TAG = BaseAuthInterceptor::class.java.simpleName
    }
}

/*
 * Renders an HttpError as text: error responses via toString, unexpected errors by cause message.
 */
package com.oblera.publishing.hermes.auth.extensions

import com.oblera.account.webflows.api.HttpError

internal val HttpError.errorMessage: String
    get() = when(this) {
        is HttpError.ErrorResponse -> toString()
        is HttpError.UnexpectedError -> "UnexpectedError: ${cause.message}"
    }

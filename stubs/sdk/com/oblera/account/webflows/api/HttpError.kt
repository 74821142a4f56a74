// Stand-in for the sign-in SDK's web-flows client (not rebuilt; see README): a failed request.
package com.oblera.account.webflows.api

sealed class HttpError {
    data class ErrorResponse(val code: Int, val body: String?) : HttpError()
    data class UnexpectedError(val cause: Throwable) : HttpError()
}

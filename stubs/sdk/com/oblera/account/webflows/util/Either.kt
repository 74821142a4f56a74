// Stand-in for the sign-in SDK's web-flows client (not rebuilt; see README): a value of one of two kinds.
package com.oblera.account.webflows.util

sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()
}

/*
 * Maps auth status to a data state. Logged-in users become success with their details, and every
 * other status becomes an error saying not logged in.
 */
package com.oblera.publishing.hermes.presentation.util

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.presentation.data.model.DataState

fun UserAuthStatus.toDataState(): DataState<UserDetails> = when (this) {
    is UserAuthStatus.LoggedIn -> DataState.Success(userDetails)
    else -> DataState.Error(Throwable("Not logged in"))
}

// Stand-in for the sign-in SDK's web-flows client (not rebuilt; see README): the user's profile.
package com.oblera.account.webflows.api

data class UserProfileResponse(
    val name: Name? = null,
    val displayName: String? = null,
    val email: String? = null,
) {
    data class Name(val formatted: String? = null)
}

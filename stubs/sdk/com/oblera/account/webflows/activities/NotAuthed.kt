// Stand-in for the sign-in SDK's web-flows client (not rebuilt; see README): why no user is signed in.
package com.oblera.account.webflows.activities

sealed class NotAuthed {
    /** A login is running. */
    object AuthInProgress : NotAuthed()

    /** The user left the login screen. */
    object CancelledByUser : NotAuthed()

    /** No session is kept, or it was logged out. */
    object NoSessionFound : NotAuthed()

    /** The sign-in service refused the credentials. */
    data class LoginFailed(val message: String) : NotAuthed()
}

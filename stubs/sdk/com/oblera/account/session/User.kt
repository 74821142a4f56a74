// Stand-in for the sign-in SDK's older session type (the sign-in service is not rebuilt; see README): a
// signed-in user's session. The stand-in's sessions are the web-flows client's (webflows.user.User).
package com.oblera.account.session

open class User

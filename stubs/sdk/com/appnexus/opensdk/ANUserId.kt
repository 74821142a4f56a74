// Stand-in for the Xandr (AppNexus) SDK's user id, which no registry serves: an id and the source it
// comes from, as the app hands them to the SDK.
package com.appnexus.opensdk

data class ANUserId(val source: String, val userId: String)

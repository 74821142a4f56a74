// Stand-in for the Xandr (AppNexus) SDK's native ad response, which no registry serves: the ad's title.
package com.appnexus.opensdk

interface NativeAdResponse {
    val title: String?
}

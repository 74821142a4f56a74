// Stand-in for the Xandr (AppNexus) SDK's listener of native ad events, which no registry serves.
package com.appnexus.opensdk

interface NativeAdEventListener

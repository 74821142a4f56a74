// Stand-in for the Xandr (AppNexus) SDK's ad size, which no registry serves.
package com.appnexus.opensdk

data class AdSize(val width: Int, val height: Int)

// Stand-in for the Xandr (AppNexus) SDK's ad request result codes, which no registry serves; the banner
// listener itself is AdListener.java (a Java interface, as in the SDK, so listeners may take nullable views).
package com.appnexus.opensdk

enum class ResultCode { UNABLE_TO_FILL }

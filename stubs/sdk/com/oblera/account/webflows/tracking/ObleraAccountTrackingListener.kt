// Stand-in for the sign-in SDK's web-flows client (not rebuilt; see README): receives the SDK's
// login events; the stand-in sends none.
package com.oblera.account.webflows.tracking

interface ObleraAccountTrackingListener

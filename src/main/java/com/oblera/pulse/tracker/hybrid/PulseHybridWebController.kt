package com.oblera.pulse.tracker.hybrid

import android.webkit.WebViewClient

/** The WebView client of pages whose Pulse events the app binds to its own tracking. */
open class PulseHybridWebController : WebViewClient()

package com.oblera.publishing.hermes.web.common

/** The app's web view injectors under the name the web screens and modules use. */
typealias WebViewInjector = com.oblera.publishing.hermes.web.WebViewInjector

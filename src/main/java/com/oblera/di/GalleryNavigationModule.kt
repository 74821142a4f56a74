/*
 * Builds one ImageOpenHandler from the app context, the shared Json and the application scope, and
 * wraps it in a WebViewInjector added to the injector set. The injector acts only when a web view
 * is created, registering the handler as a JavaScript interface under
 * ImageOpenHandler.JS_INTERFACE_NAME. Page start and page finish do nothing.
 */
package com.oblera.di

import android.content.Context
import android.webkit.WebView
import com.oblera.js.ImageOpenHandler
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.web.common.WebViewInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlinx.serialization.json.Json

/** The gallery from a web page's images: the page's JavaScript bridge, given to each of the app's web views. */
@Module
object GalleryNavigationModule {
    /**
     * There is no scope annotation, so each request for an ImageOpenHandler builds a new one.
     */
    @Provides
    fun provideImageOpenHandler(context: Context, json: Json, applicationScopeProvider: ApplicationScopeProvider): ImageOpenHandler =
        ImageOpenHandler(context, json, applicationScopeProvider)

    @Provides
    @IntoSet
    fun provideImageOpenHandlerInjector(handler: ImageOpenHandler): WebViewInjector = object : WebViewInjector {
        override fun injectOnWebViewCreated(webView: WebView) =
            webView.addJavascriptInterface(handler, ImageOpenHandler.JS_INTERFACE_NAME)

        override fun injectOnPageStarted(webView: WebView, url: String?) = Unit

        override fun injectOnPageFinished(webView: WebView, url: String?) = Unit
    }
}

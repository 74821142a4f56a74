/*
 * A WebView that every constructor sets up with JavaScript, DOM storage, database storage and
 * third-party cookies turned on. It also offers opt-in helpers for zoom, hidden scroll bars and
 * file/content access.
 */
package com.oblera.publishing.hermes.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebView

open class HermesWebView : WebView {
        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
        ) : super(context, attrs, defStyleAttr)

        /**
         * Runs after whichever super constructor was chosen, so all three constructors get the
         * same defaults.
         */
        init {
            initDefaultSettings()
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun initDefaultSettings() {
            val cookieManager = CookieManager.getInstance()

            // Third-party cookie acceptance is set per WebView, so it is applied to this instance.
            cookieManager.setAcceptThirdPartyCookies(this, true)

            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
            }
        }

        /**
         * Enables pinch zoom but hides the on-screen zoom buttons.
         */
        fun enableZooming() =
            with(settings) {
                builtInZoomControls = true
                displayZoomControls = false
            }

        fun disableScrollBars() {
            isScrollbarFadingEnabled = false
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }

        /**
         * Called by OpenFileChromeClient when it is constructed.
         */
        fun enableFilePicking() =
            with(settings) {
                allowContentAccess = true
                allowFileAccess = true
            }
    }

package com.oblera.publishing.hermes.web.common

/**
 * The script that an embedded page runs so that its WebView takes the page's height: it reports
 * the document height to the "hermesAndroid" bridge on load and whenever the page resizes.
 */
class WebViewResizeScriptProvider {
    fun providerWebViewResizeScript(): String = RESIZE_SCRIPT

    private companion object {
        const val RESIZE_SCRIPT =
            "(function() {" +
                "function report() {" +
                "window.hermesAndroid.setHeight(Math.ceil(document.documentElement.getBoundingClientRect().height));" +
                "}" +
                "window.addEventListener('resize', report);" +
                "if (window.ResizeObserver) { new ResizeObserver(report).observe(document.documentElement); }" +
                "report();" +
                "})();"
    }
}

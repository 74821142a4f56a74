/*
 * Decides whether the user has a web session by loading a configured page in a HermesWebView and
 * reading the page's session storage with a script. A check first fetches the login prompt config
 * for the page URL. It then suspends until the page finishes loading and the script result comes
 * back. The coroutine resumes true only when the script evaluates to a boolean true. The web view
 * is destroyed on the main executor either after that result or when the coroutine is cancelled.
 */
package com.oblera.publishing.hermes.login.prompt.condition

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.login.prompt.config.LoginPromptConfigClient
import com.oblera.publishing.hermes.web.common.HermesWebView
import com.oblera.publishing.hermes.web.common.applyCommonHeaders
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LoggedInInWebViewCondition(
    private val context: Context,
    private val configClient: LoginPromptConfigClient,
    private val userAgentProvider: UserAgentProvider
) : LoginPromptCondition {

    override suspend fun check(): Boolean {
        return checkIfLoggedIn()
    }

    private suspend fun checkIfLoggedIn(): Boolean {
        val entity = configClient.fetchLoginPromptConfig()
        Logger.d("LoginPrompt") { "LoggedInInWebView checkIfLoggedIn config: $entity" }

        // Resumes at most once: onPageFinished can fire more than once, for example on redirects,
        // so the isActive check drops later results.
        return suspendCancellableCoroutine { continuation ->
            val view = HermesWebView(context).apply {
                addJavascriptInterface(PulseWebEventsLogger(), "PulseWebEventsLogger") // for logging webview logging purpose
                applyCommonHeaders(userAgentProvider)
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Reads the web session state once the configured page has loaded
                        view?.evaluateJavascript(LOGGED_IN_SCRIPT) { result ->
                            if (continuation.isActive) {
                                // evaluateJavascript returns its result as a JSON string, so only
                                // a boolean true gives "true"; false, or "null" from a script
                                // error such as a missing session entry, resumes false.
                                continuation.resume(result == "true")
                                ContextCompat.getMainExecutor(context).execute { view.destroy() }
                            }
                        }
                    }
                }
            }

            // Destruction is posted to the main executor because cancellation may run on another
            // thread and the web view must be touched on the main thread.
            continuation.invokeOnCancellation { ContextCompat.getMainExecutor(context).execute { view.destroy() } }
            // Loading starts only after the cancellation handler is registered, so a cancelled
            // check still destroys the view.
            view.loadUrl(entity.webViewPageUrl)
        }
    }

    private class PulseWebEventsLogger {
        @JavascriptInterface
        fun handleEvent(json: String?) {
            if (!json.isNullOrBlank())
                Logger.d("LoginPrompt") { "PulseEvent $json" }
        }
    }

    companion object {

        private const val LOGGED_IN_SCRIPT =
            "JSON.parse(window.sessionStorage.getItem('hasSession-cache')).value.userId!=null"
    }
}

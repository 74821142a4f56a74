package com.oblera.publishing.hermes.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.paywall.model.PaywallUiState
import com.oblera.publishing.hermes.paywall.model.PaywallUiStateCreator
import com.oblera.publishing.hermes.presentation.web.model.Redirection
import com.oblera.publishing.hermes.web.common.model.WebPaywallData
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

import kotlinx.coroutines.launch

/**
 * The web page's state: the address to load once a signed-in reader's session cookies are set for
 * it (a reader who is not signed in loads it at once), whether that is under way or failed, and a
 * reload whenever the reader signs in or out.
 */
class WebViewModel internal constructor(
    private val authenticator: Authenticator,
    private val webAuthenticator: WebAuthenticator,
    private val paywallUiStateCreator: PaywallUiStateCreator,
) : ViewModel() {
    private val loading = MutableStateFlow(false)
    private val error = MutableStateFlow(false)
    private val redirection = MutableStateFlow<Redirection?>(null)

    val isErrorState: StateFlow<Boolean> = error

    val redirectionState: Flow<Redirection> = redirection.filterNotNull()

    /** Emits when the reader signs in or out while the page is shown, not for the status at the start. */
    val refreshFlow: Flow<WebAuthStatus> =
        webAuthenticator.webAuthStatusFlow
            .distinctUntilChanged { old, new -> (old is WebAuthStatus.Authenticated) == (new is WebAuthStatus.Authenticated) }
            .drop(1)

    fun isLoading(): Flow<Boolean> = loading

    fun loadUrl(url: String, referrerUrl: String?) {
        viewModelScope.launch {
            error.value = false
            loading.value = true
            try {
                if (authenticator.authStatus is UserAuthStatus.LoggedIn) {
                    webAuthenticator.withAuthenticatedUrl(url) { redirection.value = Redirection(url, referrerUrl) }
                } else {
                    redirection.value = Redirection(url, referrerUrl)
                }
            } catch (exception: Exception) {
                Logger.w(TAG, exception) { "Loading $url failed" }
                error.value = true
            } finally {
                loading.value = false
            }
        }
    }

    /** The native paywall over a walled article's page; none for other pages, or a reader with access. */
    fun createPaywallUiState(webPaywallData: WebPaywallData?): PaywallUiState? {
        webPaywallData ?: return null
        val authStatus = authenticator.authStatus
        return paywallUiStateCreator.create(
            articleId = webPaywallData.articleId,
            paywallType = webPaywallData.paywallType,
            isLoggedIn = authStatus?.isLoggedIn == true,
            username = (authStatus as? UserAuthStatus.LoggedIn)?.user?.name,
            isProductSubscriber = authStatus?.isProductSubscriber == true,
        )
    }

    private companion object {
        const val TAG = "WebViewModel"
    }
}

/** Makes the web page's [WebViewModel]. */
class WebViewModelFactory internal constructor(
    private val authenticator: Authenticator,
    private val webAuthenticator: WebAuthenticator,
    private val paywallUiStateCreator: PaywallUiStateCreator,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WebViewModel(authenticator, webAuthenticator, paywallUiStateCreator) as T
}

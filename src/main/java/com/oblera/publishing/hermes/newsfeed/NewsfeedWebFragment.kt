/*
 * Shows the newsfeed front page in one HermesWebView and handles its page callbacks, loading
 * progress, link handling and a per-request header. The presenter drives it through render: a new
 * url, or a new user state, reloads the web view, and each user change is also pushed to the
 * userStateChanges stream. The injected WrappingWebViewClient is given lambdas that call back into
 * this fragment; they are set in initializeWebView during onViewCreated, and onDestroyView clears
 * the page callbacks and the chrome client. The root view is inflated once and kept, so a
 * recreated view reuses the same web view and its loaded page.
 */
package com.oblera.publishing.hermes.newsfeed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.extensions.applyAppVersionHeaders
import com.oblera.publishing.hermes.mvp.BaseViewFragment
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.newsfeedweb.NewsfeedWebContract
import com.oblera.publishing.hermes.presentation.newsfeedweb.model.NewsfeedWebState
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.toolbar.ScrollableToTop
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.visible
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor
import com.oblera.publishing.hermes.web.FullscreenChromeClient
import com.oblera.publishing.hermes.web.HermesWebView
import com.oblera.publishing.hermes.web.WebBehaviorConfig
import com.oblera.publishing.hermes.web.WrappingWebViewClient
import com.oblera.publishing.hermes.web.common.WebViewInjector
import com.oblera.publishing.hermes.web.common.applyWebConfiguration
import com.oblera.publishing.logger.Logger
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class NewsfeedWebFragment :
    BaseViewFragment<NewsfeedWebState, NewsfeedWebContract.Presenter>(R.layout.fragment_newsfeed_web),
    NewsfeedWebContract.View, ScrollableToTop {

    companion object {
        private val TAG = NewsfeedWebFragment::class.java.simpleName
        /**
         * Progress percentage at which updateProgress hides the loading UI before the page has
         * finished, e.g. 59 keeps the indicators showing and 60 hides them.
         */
        private const val PROGRESS_REMOVE_THRESHOLD = 60
    }

    @Inject lateinit var configuration: Configuration
    @Inject lateinit var uiConfiguration: UiConfiguration
    @Inject lateinit var webBehaviorConfig: WebBehaviorConfig
    @Inject lateinit var authenticator: Authenticator
    @Inject lateinit var directActionHandler: DirectActionHandler
    /**
     * Each injector gets the web view once on creation and again on every page start and page
     * finish, with that page's url.
     */
    @Inject lateinit var webViewInjectors: Set<@JvmSuppressWildcards WebViewInjector>
    @Inject lateinit var linkInterceptor: WebLinkInterceptor
    @Inject lateinit var router: Router

    @Inject lateinit var hermesWebViewClient: WrappingWebViewClient

    /**
     * True until the first page start. That first start shows the full-screen progressLayout;
     * every later start shows only the thin refresh indicator.
     */
    private var isFirstLoad = true
    /**
     * A PublishSubject, so subscribers receive only the user states emitted after they subscribe.
     */
    private val userState = PublishSubject.create<DataState<UserDetails>>()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before any later
        // lifecycle method uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    // Inflated once and reused when the view is recreated
    private lateinit var fragmentView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Adding a view that still has a parent throws, so the kept view is detached from its old
        // container before it is returned again.
        if (this::fragmentView.isInitialized) {
            (fragmentView.parent as? ViewGroup)?.removeView(fragmentView)
        } else {
            // If the base class returns null, fragmentView stays uninitialized and the next call
            // tries to inflate again.
            val inflatedView = super.onCreateView(inflater, container, savedInstanceState) ?: return null
            fragmentView = inflatedView
        }
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached first, then the web view is configured, and only then does
        // renderInitialState replay a restored user state.
        presenter.attachView(this)

        initializeWebView()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresher).setOnRefreshListener { refresh() }

        renderInitialState()
        updateToolbar()
    }

    private fun updateToolbar() {
        toolbarViewModel.postToolbarEvent(ToolbarStateEvent.BackgroundChangedToDefault)
        toolbarViewModel.postToolbarEvent(ToolbarStateEvent.TitleVariantChanged(ToolbarStateEvent.TitleVariantChanged.Page.Front))
    }

    @Suppress("DEPRECATION")
    private fun initializeWebView() {

        with(requireView().findViewById<HermesWebView>(R.id.webView)) {
            // Injectors see the web view before the client, chrome client, headers and settings
            // below are applied.
            webViewInjectors.forEach { it.injectOnWebViewCreated(requireView().findViewById<HermesWebView>(R.id.webView)) }
            enableZooming()
            // On a page start the progress UI is shown first, and then the injectors are told the
            // url.
            hermesWebViewClient.onPageStarted = { _, url, _ ->
                showProgress()
                webViewInjectors.forEach { it.injectOnPageStarted(requireView().findViewById<HermesWebView>(R.id.webView), url) }
            }

            hermesWebViewClient.onPageFinished = { _, url ->
                webViewInjectors.forEach { it.injectOnPageFinished(requireView().findViewById<HermesWebView>(R.id.webView), url) }
                onWebViewPageFinished()
            }

            hermesWebViewClient.shouldOverrideUrlLoadingCompat = this@NewsfeedWebFragment::shouldOverrideUrlLoading
            // The User-UUID header is added only when there is a request, the request host is
            // "newspaper.example" or one of its subdomains in any letter case, and the user is
            // logged in. Anonymous users and other hosts get no header.
            hermesWebViewClient.shouldInterceptRequestCompat = { _: WebView, url: String, request: WebResourceRequest? ->
                val user = authenticator.authStatus
                val host = request?.url?.host
                if (request != null && host != null &&
                    (host.equals("newspaper.example", true) || host.endsWith(".newspaper.example", true)) &&
                    user is UserAuthStatus.LoggedIn
                ) {
                    request.requestHeaders["User-UUID"] = user.userDetails.uuid
                }
            }
            webViewClient = hermesWebViewClient
            // The chrome client receives this web view, and its progress callback drives
            // updateProgress.
            webChromeClient = FullscreenChromeClient(this).apply {
                onProgressChanged = { _, progress ->
                    updateProgress(progress)
                }
            }
            // Version headers and web settings are applied after the clients are set.
            applyAppVersionHeaders(configuration.commonApiConfig)
            applyWebConfiguration(uiConfiguration.webViewConfig.webViewSettings)
        }
    }

    private fun showProgress() {
        when {
            isFirstLoad -> {
                requireView().findViewById<View>(R.id.progressLayout).visibility = View.VISIBLE
                requireView().findViewById<HermesWebView>(R.id.webView).visible = false
                isFirstLoad = false
            }
            else -> {
                requireView().findViewById<LinearProgressIndicator>(R.id.webFrontRefreshProgress).visible = true
            }
        }
    }

    private fun onWebViewPageFinished() {
        hideProgress()
    }

    private fun hideProgress() {
        when {
            // The full-screen layout is swapped for the web view only while it is still showing.
            // The refresh bar and the swipe spinner are always turned off.
            requireView().findViewById<View>(R.id.progressLayout).visible -> {
                requireView().findViewById<View>(R.id.progressLayout).visibility = View.GONE
                requireView().findViewById<HermesWebView>(R.id.webView).visible = true
            }
        }
        requireView().findViewById<LinearProgressIndicator>(R.id.webFrontRefreshProgress).visible = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresher).isRefreshing = false
    }

    private fun shouldOverrideUrlLoading(
        view: WebView,
        url: String,
        request: WebResourceRequest?
    ): Boolean {
        // Link decisions are delegated to the interceptor. A true result tells the web view not to
        // load the url itself. hasGesture is null when there is no request object.
        return linkInterceptor.overrideUrlLoading(
            context = view.context,
            originalUrl = configuration.newspaperUrl,
            requestedUrl = url,
            hasGesture = request?.hasGesture(),
            openUrlsInNewWindows = webBehaviorConfig.openUrlsInNewWindows,
            referrer = Referrer.FrontPage(null)
        )
    }

    private fun updateProgress(progress: Int) {
        // The bar is updated before the threshold check, e.g. 30 sets the bar to 30 and keeps it
        // visible, while 75 sets it to 75 and then hides all progress UI.
        requireView().findViewById<LinearProgressIndicator>(R.id.webFrontRefreshProgress).progress = progress
        when {
            progress >= PROGRESS_REMOVE_THRESHOLD ->
                hideProgress()
        }
    }

    /**
     * Because isFirstLoad is already false by now, the reload shows only the thin refresh bar and
     * not the full-screen layout.
     */
    override fun refresh() {
        Logger.d(TAG, "refresh")
        requireView().findViewById<HermesWebView>(R.id.webView).apply {
            scrollY = 0
            reload()
        }
    }

    override fun loadDefaultUrl() {
        // The web view is not touched here. render loads a url only when a new state's url differs
        // from the current one.
        presenter.loadUrl(configuration.newspaperUrl)
    }

    /**
     * hide() exposes the subject as a plain Observable, so callers can only subscribe and cannot
     * emit.
     */
    override val userStateChanges: Observable<DataState<UserDetails>> get() = userState.hide()

    override fun goBack(): Boolean {
        // Returns true, consuming the back action, only when the web view has history to go back
        // to.
        requireView().findViewById<HermesWebView>(R.id.webView)?.apply {
            if (canGoBack()) {
                goBack()
                return true
            }
        }
        return false
    }

    override fun initDefaultState(): NewsfeedWebState = NewsfeedWebState()

    override fun render(newState: NewsfeedWebState) {
        Logger.v(TAG, "Render state $newState")

        // viewState still holds the previous state at this point. If both the url and the user
        // change, loadUrl runs twice with the same new url.
        if (newState.url != viewState.url) {
            loadUrl(newState.url)
        }

        if (viewState.user != newState.user) {
            userState.onNext(newState.user)

            loadUrl(newState.url)
        }
    }

    private fun loadUrl(url: String) {
        Logger.d(TAG, "loadUrl $url (NFWA)")
        // An empty url falls back to configuration.newspaperUrl.
        val urlToLoad = url.ifEmpty {
            configuration.newspaperUrl
        }
        requireView().findViewById<HermesWebView>(R.id.webView).loadUrl(urlToLoad)
    }

    private fun renderInitialState() {
        Logger.v(TAG, "Render initial state $viewState")
        // A restored non-Default user state is re-emitted so subscribers get it without waiting
        // for the next render.
        if (viewState.user !is DataState.Default) {
            userState.onNext(viewState.user)
        }
    }

    override fun onResume() {
        super.onResume()
        // The web view's own pause and resume follow the fragment's lifecycle.
        requireView().findViewById<HermesWebView>(R.id.webView).onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<HermesWebView>(R.id.webView).onPause()
    }

    override fun onDestroyView() {
        // Clearing these callbacks means the injected client no longer calls into this destroyed
        // view.
        hermesWebViewClient.onPageStarted = null
        hermesWebViewClient.onPageFinished = null
        requireView().findViewById<HermesWebView>(R.id.webView).webChromeClient = null
        super.onDestroyView()
    }

    override fun handleMenuClickEvent(viewId: Int) {
        menuComposer.handleMenuClickEvent(viewId, Referrer.FrontPage())
    }

    override fun getMenuItems(): List<ToolbarMenuItem> =
        menuComposer.compose(MenuComposer.Source.Newsfeed(isLoggedIn = authenticator.authStatus is UserAuthStatus.LoggedIn))

    override fun scrollToTop() {
        // Unlike refresh, this only scrolls to the top and does not reload the page.
        requireView().findViewById<HermesWebView>(R.id.webView).scrollTo(0, 0)
    }
}

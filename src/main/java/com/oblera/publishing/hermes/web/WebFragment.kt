/*
 * Hosts a WebView that loads a URL from the navigation arguments, restyles the toolbar per page,
 * and handles progress, errors, the paywall, geolocation prompts, downloads, sharing and
 * fullscreen mode. onViewCreated is the hub: it first sets inputUrl, then installs the WebView and
 * chrome clients and starts lifecycle-bound collectors on the view model and tab-bar flows, and
 * only then asks the view model to load the page. Page-start callbacks push the new URL into
 * themeStateFlow, and its collector reapplies toolbar and background styling. The inflated view is
 * kept across view destruction, so the same WebView and its history come back. Several helpers are
 * built with a reference to this fragment, and several of its methods are internal rather than
 * private.
 */
package com.oblera.publishing.hermes.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode
import com.oblera.publishing.hermes.advertising.nativeads.InventoryCodeQueryParameterTransformer
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.configuration.ActivityViewBinder
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.feature.video.FullscreenModeProvider
import com.oblera.publishing.hermes.fragment.FragmentContainerResolver
import com.oblera.publishing.hermes.location.permissions.PermissionsHandler
import com.oblera.publishing.hermes.newsfeed.CollapsingTabBarEvents
import com.oblera.publishing.hermes.page.PageDetailsViewHelper
import com.oblera.publishing.hermes.page.PageLoadInfo
import com.oblera.publishing.hermes.ui.common.EmptyValue
import com.oblera.publishing.hermes.paywall.controller.NativePaywallViewController
import com.oblera.publishing.hermes.performance.PerformanceTool
import com.oblera.publishing.hermes.pulse.di.NewPulseTracker
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.pulse.web.PulseWebUtils
import com.oblera.publishing.hermes.toolbar.ScrollableToTop
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.toolbar.state.ToolbarUserMenuStateManager
import com.oblera.publishing.hermes.tracking.Tracker.Companion.track
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventConverter
import com.oblera.publishing.hermes.tracking.model.CurrentTrackingData
import com.oblera.publishing.hermes.tracking.model.EmptyCurrentData
import com.oblera.publishing.hermes.tracking.model.SalesPosterLoginButtonEvent
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.tracking.model.WebOnResumeEvent
import com.oblera.publishing.hermes.tracking.model.getUrlIfPresent
import com.oblera.publishing.hermes.configuration.page.PageThemes
import com.oblera.publishing.hermes.ui.common.extensions.navigateUp
import com.oblera.publishing.hermes.ui.common.extensions.setVisible
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor
import com.oblera.publishing.hermes.ui.common.web.WebViewFragment
import com.oblera.publishing.hermes.util.ShareData
import com.oblera.publishing.hermes.util.shareText
import com.oblera.publishing.hermes.web.common.HermesWebViewClient
import com.oblera.publishing.hermes.web.common.WebViewConfig
import com.oblera.publishing.hermes.web.common.WebViewInjector
import com.oblera.publishing.hermes.web.common.WebViewUtils
import com.oblera.publishing.hermes.web.common.applyCommonHeaders
import com.oblera.publishing.hermes.web.common.applyWebConfiguration
import com.oblera.publishing.hermes.web.common.pulltorefresh.WebPullToRefreshWhitelistRepository
import com.oblera.publishing.hermes.web.common.utils.UrlUtils
import com.oblera.publishing.hermes.web.databinding.FragmentWebBinding
import com.oblera.publishing.hermes.presentation.web.model.Redirection
import com.oblera.publishing.logger.Logger
import com.oblera.pulse.tracker.PulseTracker

import dagger.android.support.AndroidSupportInjection

import java.util.Optional

import javax.inject.Inject

import kotlin.jvm.internal.Ref
import kotlin.jvm.optionals.getOrNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WebFragment :
    Fragment(R.layout.fragment_web),
    ToolbarHost,
    ScrollableToTop,
    WebViewFragment {
    /**
     * Returns false when no FragmentContainerResolver is bound, because the Optional is then
     * empty.
     */
    @VisibleForTesting
    internal fun isInsideTabs(): Boolean = fragmentContainerResolver.getOrNull()?.isInsideTabs(this) ?: false

    /**
     * Built on first access from the navigation arguments and isInsideTabs(), so it must not be
     * read before injection has set fragmentContainerResolver; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    internal val webToolbarHost by lazy {
        WebToolbarHost(
            shouldShowShareButton = args.showShareButton,
            url = args.url,
            isInsideTabs = isInsideTabs()
        )
    }
    override val screenToolbarState by lazy { webToolbarHost.screenToolbarState }

    @Inject
    lateinit var hermesWebViewClient: HermesWebViewClient

    @Inject
    lateinit var directActionHandler: DirectActionHandler

    @Inject
    lateinit var permissionsHandler: PermissionsHandler

    @Inject
    lateinit var linkInterceptor: WebLinkInterceptor

    @Inject
    lateinit var inventoryCodeQueryParameterTransformer: InventoryCodeQueryParameterTransformer

    @Inject
    lateinit var authenticator: Authenticator

    @Inject
    lateinit var pageThemes: PageThemes

    @Inject
    lateinit var experimentManager: ExperimentManager

    @Inject
    lateinit var pageDetailsViewHelper: PageDetailsViewHelper

    @field:NewPulseTracker
    @Inject
    lateinit var sdkPulseTracker: PulseTracker

    @Inject
    lateinit var fullscreenModeProvider: FullscreenModeProvider

    @Inject
    lateinit var collapsingTabBarEvents: CollapsingTabBarEvents

    /**
     * May be empty; bindCurrentUrl then does nothing.
     */
    @Inject
    lateinit var customActivityViewBinder: Optional<ActivityViewBinder>

    /**
     * Every injector is called at three points: when the WebView is set up, on each page start and
     * on each page finish.
     */
    @Inject
    lateinit var webViewInjectors: Set<@JvmSuppressWildcards WebViewInjector>

    @Inject
    lateinit var uiConfiguration: UiConfiguration

    @Inject
    lateinit var webViewConfig: WebViewConfig

    @Inject
    lateinit var nativePaywallViewController: NativePaywallViewController

    @Inject
    lateinit var webPullToRefreshWhitelistRepository: WebPullToRefreshWhitelistRepository

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var fragmentContainerResolver: Optional<FragmentContainerResolver>

    @Inject
    lateinit var toolbarController: ToolbarController

    @Inject
    lateinit var toolbarUserMenuStateManager: ToolbarUserMenuStateManager

    @Inject
    lateinit var webViewModelFactory: WebViewModelFactory

    /**
     * The factory is an injected lateinit, so the view model can only be created after onCreate
     * has run injection.
     */
    private val webViewModel: WebViewModel by viewModels { webViewModelFactory }

    @Inject
    lateinit var webBehaviorConfig: WebBehaviorConfig

    @Inject
    lateinit var userAgentProvider: UserAgentProvider

    @Inject
    lateinit var configuration: Configuration

    @Inject
    lateinit var referrerStore: ReferrerStore

    private val args: WebFragmentArgs by navArgs()
    /**
     * Assigned at the start of onViewCreated; theme creation, URL interception and onDestroyView
     * all read it and would throw if they ran earlier.
     */
    private lateinit var inputUrl: String

    /**
     * Walks back through WebView history first. When there is none, the callback removes itself
     * before asking the activity to go back; while it stays registered and enabled, the activity's
     * back press would land here again and recurse.
     */
    private val backButtonCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    remove()
                    requireActivity().onBackPressed()
                }
            }
        }

    /**
     * Last URL loaded by renderData, so a repeated Redirection with the same URL does not reload
     * the page.
     */
    private var lastUrl: String? = null

    /**
     * Outlives each view destruction so onCreateView can hand back the same view, keeping the
     * WebView's page and history; _binding, by contrast, is cleared in onDestroyView, and binding
     * throws when read outside the view lifecycle.
     */
    private var fragmentView: View? = null
    private var _binding: FragmentWebBinding? = null
    private val binding get() = _binding!!

    /**
     * One pending geolocation request waiting for the permission result; a second prompt before
     * the result arrives replaces the first callback and origin.
     */
    private var geolocationPermissionsCallback: GeolocationPermissions.Callback? = null
    private var geolocationPermissionsOrigin: String? = null

    /**
     * Lazy so that its default value, which reads inputUrl, is built only once onViewCreated has
     * assigned it.
     */
    private val themeStateFlow: MutableStateFlow<PageLoadInfo.WebUrl> by lazy {
        MutableStateFlow(createDefaultTheme(theme = args.theme))
    }

    /**
     * Injection runs before anything else so every lateinit field is set when the lifecycle
     * continues.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so the callback follows the fragment's
        // lifecycle and is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backButtonCallback)
    }

    /**
     * When a view was kept, it is rebound and detached from its old parent first, since a View can
     * have only one parent and adding it elsewhere would throw; otherwise a fresh layout is
     * inflated and its root is stored for later reuse.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        fragmentView?.let {
            FragmentWebBinding.bind(it).apply { _binding = this }
            (it.parent as? ViewGroup)?.removeView(it)
            fragmentView
        } ?: FragmentWebBinding.inflate(inflater, container, false).apply {
            _binding = this
            fragmentView = this.root
        }.root

    override val usesDynamicTheme: Boolean = true

    @Suppress("LongMethod")
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: the theme flow, the pull-to-refresh check and loadUrl below all read
        // inputUrl.
        inputUrl = args.url

        binding.errorView.setOnRefreshClickListener { loadUrl() }
        // Pull-to-refresh is enabled only if any whitelisted pattern matches the initial URL; this
        // is decided once and is not rechecked as the user navigates.
        binding.swipeRefresher.isEnabled =
            webPullToRefreshWhitelistRepository.provideWhitelistedUrlPatterns().any {
                it.matches(inputUrl)
            }
        binding.swipeRefresher.setOnRefreshListener { binding.webView.reload() }
        // Each theme value restyles the toolbar and page background; StateFlow skips a value equal
        // to the current one, so a page start with an unchanged URL does not restyle.
        themeStateFlow
            .filterNotNull()
            .onEach {
                webToolbarHost.setToolbarVariant(currentUrl = it.url, theme = args.theme, restriction = args.restriction)
                webToolbarHost.setToolbarBackground(
                    backgroundColor = it.toolbarBackgroundColor,
                    borderColor = it.toolbarBorderColor,
                    dividerColor = it.toolbarDividerColor
                )
                pageDetailsViewHelper.onPageLoaded(it.backgroundColor)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The user menu state is observed from every resume and cancelled on every pause.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeUserMenuState(this)
            }
        }

        // Experiment ids are fetched once per view creation and passed to the toolbar host.
        viewLifecycleOwner.lifecycleScope.launch {
            val activeExperiments = experimentManager.getActiveExperimentsInfo()
            webToolbarHost.setActiveExperimentsIdsList(activeExperiments.map { it.id })
        }

        Logger.d(TAG) { "Loading urlExtra: $inputUrl, authenticating: false" }

        val webView = binding.webView

        // Injectors get the WebView before any client or setting is installed below.
        webViewInjectors.forEach { it.injectOnWebViewCreated(webView) }
        webView.enableZooming()

        // Lets page media start playing without a tap.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        PulseWebUtils.setupHybridModeWrapper(sdkPulseTracker, binding.webView, hermesWebViewClient)

        // Only the URL is replaced in the theme; the colours from the argument theme stay. A null
        // URL leaves the theme untouched.
        hermesWebViewClient.setOnPageStarted { _, url, _ ->
            webViewInjectors.forEach { it.injectOnPageStarted(binding.webView, url) }

            url?.let {
                themeStateFlow.value =
                    themeStateFlow.value.copy(
                        url = it
                    )
            }
        }
        // After injectors run, the "fti_article" measurement is stopped and reported, and the
        // finished URL is handed to the activity view binder.
        hermesWebViewClient.setOnPageFinished { _, url ->
            webViewInjectors.forEach { it.injectOnPageFinished(binding.webView, url) }

            PerformanceTool.stopMeasurement("fti_article")
            PerformanceTool.dispatchPulsePerformanceEvent()

            bindCurrentUrl()
        }
        hermesWebViewClient.setShouldOverrideUrlLoadingCompat(WebFragmentUrlLoadingHandler(this))
        webView.webViewClient = hermesWebViewClient

        // The file-chooser chrome client is wrapped by the fullscreen one, which also reports
        // progress and geolocation prompts back to this fragment.
        val chromeClient: HermesWebChromeClient = OpenFileChromeClient(this, webView)

        val webChromeClient = FullscreenChromeClient(webView, chromeClient)
        webChromeClient.onProgressChanged = { _, newProgress ->
            onWebViewProgressChanged(newProgress)
        }
        webChromeClient.setOnGeolocationPermissionsShowPrompt(WebFragmentGeolocationPromptHandler(this))
        webView.webChromeClient = webChromeClient
        webView.applyCommonHeaders(userAgentProvider)
        webView.setDownloadListener { url, _, _, _, _ -> onDownloadStart(url) }
        binding.webView.applyWebConfiguration(webViewConfig.webViewSettings)

        // launchWhenStarted suspends each collector while the view lifecycle is below STARTED;
        // every collector receives this fragment to act on.
        with(viewLifecycleOwner.lifecycleScope) {
            launchWhenStarted {
                webViewModel.isLoading().collect(WebFragmentProgressCollector(this@WebFragment))
            }
            launchWhenStarted {
                webViewModel.isErrorState.collect(WebFragmentErrorCollector(this@WebFragment))
            }
            launchWhenStarted {
                webViewModel.redirectionState.collect(WebFragmentRedirectionCollector(this@WebFragment))
            }
            launchWhenStarted {
                webViewModel.refreshFlow.collect(WebFragmentAuthStatusCollector(this@WebFragment))
            }
            launchWhenStarted {
                // Each new offset flow replaces the observation of the previous one
                collapsingTabBarEvents.collapsedOffsetFlow.collect(
                    WebFragmentOffsetCollector(this@WebFragment, this, view, Ref.ObjectRef())
                )
            }
        }

        // Called after the clients are installed, so callbacks for the first load pass through
        // them.
        loadUrl()

        // The fullscreen decision uses the initial URL and the current navigation controller.
        if (fullscreenModeProvider.shouldHideTopBars(inputUrl, findNavController())) {
            enterFullScreenMode()
        }
    }

    /**
     * Hides the app toolbar and, on each inset pass, pads the refresh container by the status-bar
     * height and sizes the fullscreenStatusBar view to match, e.g. a 63 px status bar gives 63 px
     * top padding and a 63 px tall view; the insets are returned unconsumed.
     */
    private fun enterFullScreenMode() {
        toolbarController.hideToolbar()
        ViewCompat.setOnApplyWindowInsetsListener(binding.swipeRefresher) { view, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.updatePadding(top = barInsets.top)
            binding.fullscreenStatusBar.run {
                isVisible = true
                updateLayoutParams<FrameLayout.LayoutParams> { height = barInsets.top }
            }
            insets
        }
    }

    private fun exitFullScreenMode() {
        toolbarController.showToolbar()
    }

    /**
     * The store's current referrer wins; the referrerUrl argument is used only when the store
     * yields no URL.
     */
    private fun loadUrl() {
        val cachedReferrer = referrerStore.currentReferrer.getUrlIfPresent()
        webViewModel.loadUrl(inputUrl, cachedReferrer ?: args.referrerUrl)
    }

    /**
     * Resolves the named theme to page colours and pairs them with inputUrl, so it is valid only
     * after onViewCreated has set that field.
     */
    private fun createDefaultTheme(theme: String?): PageLoadInfo.WebUrl =
        pageThemes.forTheme(theme).run {
            PageLoadInfo.WebUrl(
                inputUrl,
                toolbarColor,
                toolbarUnderlineColor,
                EmptyValue(),
                bgColor
            )
        }

    /**
     * Returns true when the load is handled here. The link interceptor decides first; a click
     * counts as a gesture when the request says so or the hit test shows an anchor. For a
     * logged-in user whose request lacks the User-UUID header, the page is loaded again with that
     * header plus the previous referrer and a transformed URL, and true stops the WebView's own
     * load. Logged-out or unknown users fall through with false. oldUrl is always the initial URL,
     * not the current page.
     */
    internal fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val newUrl = request.url.toString()
        Logger.i(TAG) { "Navigating to: $newUrl" }
        val isFromUserGesture = request.hasGesture() || view.hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE

        val overrideUrlLoading = linkInterceptor.overrideUrlLoading(
            context = view.context,
            oldUrl = inputUrl,
            newUrl = newUrl,
            hasGesture = isFromUserGesture,
            isRedirect = request.isRedirect,
            openUrlsInNewWindows = webBehaviorConfig.openUrlsInNewWindows
        )
        if (overrideUrlLoading) return overrideUrlLoading

        when (val authStatus = authenticator.authStatus) {
            is UserAuthStatus.LoggedIn ->
                // Reload with the user headers unless the request already carries them
                if (request.requestHeaders?.containsKey("User-UUID") != true) {
                    val referringUrl = referrerStore.previousReferrer.getUrlIfPresent()
                    val headers =
                        (request.requestHeaders?.toMutableMap() ?: mutableMapOf()).apply {
                            put("User-UUID", authStatus.user.uuid)
                            put("Referer", referringUrl)
                        }
                    view.loadUrl(transformUrl(newUrl), headers)
                    return true
                }

            is UserAuthStatus.LoggedOut,
            null
            -> Unit
        }
        return overrideUrlLoading
    }

    /**
     * The creative ad mode is ARTICLE when the isArticle argument is set, otherwise COLLECTION.
     */
    private fun transformUrl(url: String): String =
        inventoryCodeQueryParameterTransformer.addOverriddenInvCode(
            url,
            args.isArticle.let { isArticle ->
                if (isArticle) CreativeAdMode.ARTICLE else CreativeAdMode.COLLECTION
            }
        )

    /**
     * Grants immediately, with retain set to true, when coarse location is already allowed;
     * otherwise stores the callback and origin and requests the permission, and the answer is
     * delivered in onRequestPermissionsResult.
     */
    internal fun onWebViewGeoLocationPermissionShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION
        val isGranted = permissionsHandler.isPermissionGranted(requireContext(), permission)
        if (isGranted) {
            callback?.invoke(origin, true, true)
        } else {
            geolocationPermissionsCallback = callback
            geolocationPermissionsOrigin = origin
            permissionsHandler.requestPermissions(
                requireActivity(),
                arrayOf(permission),
                ACCESS_COARSE_LOCATION_REQUEST
            )
        }
    }

    /**
     * Determinate progress below 100 shows the bar at that value, e.g. 40 gives a bar at 40; 100
     * or more hides it.
     */
    private fun onWebViewProgressChanged(newProgress: Int) {
        if (newProgress >= 100) {
            hideProgress()
        } else {
            showProgress(newProgress)
        }
    }

    /**
     * Reloads the page and rebuilds the paywall for the current arguments.
     */
    internal fun refreshWebPage() {
        binding.webView.reload()
        setupPaywall()
    }

    /**
     * The paywall state may be null; the login click then skips the tracking event but still
     * starts login with the current referrer.
     */
    private fun setupPaywall() {
        val paywallUiState = webViewModel.createPaywallUiState(args.webPaywallData)
        nativePaywallViewController.updatePaywall(binding.root, paywallUiState) {
            paywallUiState?.run {
                track(SalesPosterLoginButtonEvent(articleId))
            }
            directActionHandler.login(referrerStore.currentReferrer)
        }
    }

    /**
     * Only the coarse-location request is handled: the stored WebView callback gets the grant
     * result with retain set to true, then both fields are cleared so a later result cannot reuse
     * them. With no stored callback nothing is invoked.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == ACCESS_COARSE_LOCATION_REQUEST) {
            permissionsHandler.handlePermissionsRequest(permissions, grantResults)
                .isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                .let {
                    geolocationPermissionsCallback?.invoke(geolocationPermissionsOrigin, it, true)
                    geolocationPermissionsCallback = null
                    geolocationPermissionsOrigin = null
                }
        }
    }

    /**
     * Hands the download URL to any activity that can view it, only logging when none exists, and
     * in either case leaves the page: back in WebView history if possible, otherwise up in the
     * app.
     */
    private fun onDownloadStart(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.d(TAG) { "There is no Activity that can handle $url url" }
        }
        if (binding.webView.canGoBack()) binding.webView.goBack() else requireActivity().navigateUp()
    }

    /**
     * The WebView resumes before super.onResume. Each resume tracks WebOnResumeEvent, using
     * EmptyCurrentData when no tracking data was passed, and tracks WebRendered only for article
     * tracking data on a page without a web paywall.
     */
    override fun onResume() {
        binding.webView.onResume()
        track(WebOnResumeEvent(args.currentTrackingData ?: EmptyCurrentData))
        trackWebPageRendered(args.currentTrackingData, isWebPaywalled = args.webPaywallData != null)
        super.onResume()
    }

    private fun trackWebPageRendered(
        currentTrackingData: CurrentTrackingData?,
        isWebPaywalled: Boolean
    ) {
        if (currentTrackingData is ArticleEventConverter && !isWebPaywalled) {
            track(ArticleEvent.WebRendered(currentTrackingData.toArticleEventData()))
        }
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    /**
     * Restores the toolbar underline so the next screen does not inherit it hidden by a collapsed
     * tab-bar offset.
     */
    override fun onStop() {
        super.onStop()
        handleToolbarUnderlineVisibility(isVisible = true)
    }

    /**
     * Records the WebView's current URL with the activity view binder when one is bound and the
     * WebView has a URL.
     */
    private fun bindCurrentUrl() {
        customActivityViewBinder.getOrNull()?.let {
            binding.webView.url?.let { url ->
                it.add("WebFragment Url" to url)
            }
        }
    }

    private fun handleToolbarUnderlineVisibility(isVisible: Boolean) {
        toolbarController.changeUnderlineVisibility(isVisible)
    }

    /**
     * Returns null and launches nothing when there is no flow. The underline shows only for a
     * positive offset, e.g. 0 hides it and 24 shows it.
     */
    @VisibleForTesting
    internal fun observeOffsetEvents(
        coroutineScope: CoroutineScope,
        offsetFLow: Flow<Int>?
    ): Job? =
        offsetFLow?.onEach { collapsedOffset ->
            handleToolbarUnderlineVisibility(collapsedOffset > 0)
        }?.launchIn(coroutineScope)

    /**
     * Share is handled here; any other item goes to the menu composer with the current referrer.
     */
    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        if (toolbarMenuItem.id == R.id.menu_share) {
            shareArticle()
        } else {
            menuComposer.handleMenuClickEvent(toolbarMenuItem.id, referrerStore.currentReferrer)
        }
    }

    /**
     * Page callbacks and the chrome client are cleared before the binding is dropped, so they
     * cannot reach the binding afterwards; the WebView itself survives inside fragmentView.
     * Fullscreen exit only touches the toolbar controller, so it can run after _binding is null.
     */
    override fun onDestroyView() {
        PerformanceTool.discardMeasurement("fti_article")
        hermesWebViewClient.setOnPageStarted(null)
        hermesWebViewClient.setOnPageFinished(null)
        binding.webView.webChromeClient = null
        nativePaywallViewController.dispose()
        _binding = null
        if (fullscreenModeProvider.shouldShowTopBars(inputUrl)) {
            exitFullScreenMode()
        }
        super.onDestroyView()
    }

    /**
     * The paywall is refreshed on every call, but the page loads only for a new URL, e.g. the same
     * Redirection arriving twice reloads nothing the second time.
     */
    internal fun renderData(data: Redirection) {
        setupPaywall()
        if (data.url != lastUrl) {
            Logger.d(TAG) {
                "loadUrl url ${data.url}, referer ${data.referrerUrl}"
            }
            val map = UrlUtils.createRefererHeader(data.referrerUrl)
            lastUrl = data.url
            binding.webView.loadUrl(transformUrl(data.url), map)
        }
    }

    private fun showProgress(newProgress: Int) {
        binding.webProgress.setVisible(true)
        binding.webProgress.setProgress(newProgress)
    }

    /**
     * Loading shows the bar without setting a progress value; not loading hides it through the
     * same path as finished progress.
     */
    internal fun showProgress(isLoading: Boolean) {
        if (isLoading) showIndeterminateProgress() else hideProgress()
    }

    @VisibleForTesting
    internal fun showError(isError: Boolean) {
        binding.errorView.setVisible(isError)
    }

    private fun showIndeterminateProgress() {
        binding.webProgress.setVisible(true)
    }

    /**
     * Also stops the pull-to-refresh spinner and makes the WebView visible.
     */
    private fun hideProgress() {
        binding.swipeRefresher.isRefreshing = false
        binding.webView.setVisible(true)
        binding.webProgress.setVisible(false)
    }

    /**
     * Always shares the initial argument URL; the share context uses the article id from the
     * tracking data when available, else that URL.
     */
    private fun shareArticle() {
        val currentTrackingData = args.currentTrackingData as? ArticleEventConverter
        val articleEventData = currentTrackingData?.toArticleEventData()
        val articleId = articleEventData?.articleId ?: args.url
        shareText(
            shareData = ShareData.Url(args.url),
            shareContext = ShareContext.Web(articleId)
        )
    }

    override fun scrollToTop() {
        WebViewUtils.clearHistoryOrScrollToTop(binding.webView)
    }

    override fun provideWebView(): WebView = binding.webView

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult to the pending geolocation prompt.
         */
        const val ACCESS_COARSE_LOCATION_REQUEST = 1

        private const val TAG = "WebFragment"
    }
}

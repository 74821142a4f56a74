/*
 * Shows one news collection as a themed RecyclerView feed whose content comes from
 * NewsfeedViewModel's loading, data and error flows. onCreate injects dependencies and resolves
 * the collection from the navigation arguments. onViewCreated builds the adapter, decorations and
 * refresh bindings, then starts collectors that render each flow into the view binding. renderData
 * creates the Pulse engagement session on the first data, swaps the adapter when the theme
 * changes, and merges the reader's follow state into the items before submitting them. onResume
 * and onStop read the current data to send page-view and engagement events, and onDestroyView
 * releases the subscriptions, adapter, ad tracking and bindings.
 */
package com.oblera.publishing.hermes.newsfeed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.appnexus.opensdk.NativeAdSDK
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.followbutton.FollowButtonUpdater
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hasItemDecoration
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata
import com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe.SponsorstripeCreator
import com.oblera.publishing.hermes.advertising.takeover.TakeoverAdDialogFragmentFactory
import com.oblera.publishing.hermes.app.AppBackgroundTimer
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.events.PageEvent
import com.oblera.publishing.hermes.core.events.PerformanceEvent
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd
import com.oblera.publishing.hermes.core.tracking.model.CollectionEngagementSession
import com.oblera.publishing.hermes.databinding.FragmentNewsfeedBinding
import com.oblera.publishing.hermes.databinding.ViewNoResultsBinding
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterFactory
import com.oblera.publishing.hermes.di.android.newsfeed.NewsfeedViewModelFactory
import com.oblera.publishing.hermes.extensions.scrollEventsFlow
import com.oblera.publishing.hermes.flexbox.BoxItem
import com.oblera.publishing.hermes.fragment.BaseFragment
import com.oblera.publishing.hermes.newsfeed.sponsorstripe.SponsorStripeController
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.presentation.util.SwitchToWeb
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.toolbar.ScrollableToTop
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.PulseScrollListener
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.scrollToTop
import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedViewModel
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedData
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedError
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedLoading
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.logger.Logger
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements ScrollableToTop so the toolbar can call scrollToTop, and MediaClickListener so tapped
 * video boxes route through onClick.
 */
class NewsfeedFragment :
    BaseFragment(R.layout.fragment_newsfeed),
    ScrollableToTop,
    MediaClickListener {
    @Inject
    lateinit var viemodelFactory: NewsfeedViewModelFactory

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var genericAdapterFactory: ArticleGenericAdapterFactory

    /**
     * Resolved only in configureAdapter; dagger.Lazy hands back the same pool on every get().
     */
    @Inject
    lateinit var recycledViewPool: Lazy<RecyclerView.RecycledViewPool>

    /**
     * Converts args.collectionKey into selectedResource in prepareSelectedResource.
     */
    @Inject
    lateinit var parcelableCollectionKeyConverter: ParcelableCollectionKeyConverter

    /**
     * Gets selectedResource in onCreate, and its referrer provider supplies the referrer for
     * engagement events.
     */
    @Inject
    lateinit var newsFeedReferrerHelper: NewsFeedReferrerHelper

    @Inject
    lateinit var takeoverFactory: TakeoverAdDialogFragmentFactory

    @Inject
    lateinit var newsfeedThemeHelper: NewsfeedThemeHelper

    @Inject
    lateinit var switchToWeb: SwitchToWeb

    @Inject
    lateinit var directActionHandler: DirectActionHandler

    @Inject
    lateinit var sponsorstripeCreator: SponsorstripeCreator

    @Inject
    lateinit var collapsingTabBarEvents: CollapsingTabBarEvents

    @Inject
    lateinit var frontPageSectionResolver: FrontPageSectionResolver

    @Inject
    lateinit var appBackgroundTimer: AppBackgroundTimer

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var followRepository: FollowRepository

    @Inject
    lateinit var authenticator: Authenticator

    @Inject
    lateinit var followButtonUpdater: FollowButtonUpdater

    // The reader's followed items and login state, once known; the feed's follow buttons show them.
    private var followState: Pair<List<FollowedItem>, Boolean>? = null

    /**
     * Holds the Rx click and swipe subscriptions; onDestroyView clears it, so a recreated view
     * subscribes again on the same container.
     */
    private val disposables = CompositeDisposable()
    private val args: NewsfeedFragmentArgs by navArgs()
    /**
     * Same view as binding.recyclerView, kept nullable so attachPulseScrollListener and
     * onDestroyView do nothing when it is absent.
     */
    private var recycler: RecyclerView? = null
    lateinit var selectedResource: CollectionResource
    /**
     * The theme the current adapter was built for; renderData compares it with each data's theme
     * to decide whether to build a new adapter.
     */
    private var theme: Any? = null
    /**
     * One instance per view, so renderDividers can find, add and remove exactly this decoration.
     */
    lateinit var newsfeedItemDivider: NewsfeedItemDivider
    /**
     * Stays null until the first non-null data, so every tracking call made through it before then
     * does nothing; being a fragment field, it survives view recreation.
     */
    private var pulseSession: CollectionEngagementSession? = null

    private var _binding: FragmentNewsfeedBinding? = null

    // This property is only valid between onCreateView and onDestroyView
    internal val binding
        get() = _binding!!

    /**
     * Inflated with the main binding in onCreateView and nulled with it in onDestroyView, so it
     * has the same valid span.
     */
    private var _bindingNoResults: ViewNoResultsBinding? = null
    private val bindingNoResults
        get() = _bindingNoResults!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Required for generating component before the super call:
        AndroidSupportInjection.inject(this)

        // Set before super.onCreate, so selectedResource is ready for every later callback and for
        // the referrer update on the next line.
        selectedResource = prepareSelectedResource()
        newsFeedReferrerHelper.updateReferrer(selectedResource)
        theme = args.theme

        super.onCreate(savedInstanceState)

        Logger.v(TAG, "Fresh fragment create: ${savedInstanceState == null}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentNewsfeedBinding.inflate(inflater, container, false).apply {
        _bindingNoResults = ViewNoResultsBinding.inflate(inflater)
        _binding = this
    }.root

    private fun prepareSelectedResource() =
        parcelableCollectionKeyConverter.toResourceCollection(args.collectionKey)

    /**
     * Rebinds every item after a configuration change so layouts that read resources are applied
     * again; nothing happens before configureAdapter has run.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        itemsAdapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; refresh, which forces a reload, is called only when the timer
        // reports the background time as exceeded.
        refreshOnBackgroundTimeExceeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            // Adds side margins of the horizontal_margin dimension, converted to whole pixels.
            addItemDecoration(
                LandscapeMarginDecorator(
                    requireActivity(),
                    resources.getDimension(R.dimen.horizontal_margin).toInt()
                )
            )
            recycler = this
        }
        newsfeedItemDivider = NewsfeedItemDivider(requireActivity())

        // Order matters: the adapter exists before any collector below can submit data, and
        // attachPulseScrollListener needs recycler, which is set above.
        setupRxBindings()
        configureAdapter()
        newsfeedThemeHelper.initialize(
            args.theme,
            args.collectionKey,
            toolbarViewModel,
            viewLifecycleOwner
        )

        attachPulseScrollListener()

        // Paired with ProgressSuccess in renderData or ProgressError in renderError.
        Tracker.track(PerformanceEvent.ProgressStart("newsfeed"))

        with(viewModel) {
            // Each collector is started by launchWhenStarted, pauses while the view is below
            // STARTED and is cancelled with the view's lifecycle.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                loadingState
                    .onEach(::renderLoading)
                    .launchIn(this)
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                dataState
                    .onEach(::renderData)
                    .launchIn(this)
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                errorState
                    .onEach(::renderError)
                    .launchIn(this)
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                observeCollapsedOffsets(this)
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // combine emits only once both flows have produced a value; the pair holds the
                // followed items and whether the status is LoggedIn.
                combine(followRepository.getItems(), authenticator.observeAuthStatus()) { items, status ->
                    items to (status is UserAuthStatus.LoggedIn)
                }
                    .onEach { state ->
                        followState = state
                        // Example: the reader follows a topic, the repository emits a new list,
                        // and every BoxItem whose button changes gets a new preparedAtMs, so the
                        // resubmitted list differs from the current one.
                        itemsAdapter?.let { it.submitList(withFollowStates(it.currentList)) }
                    }
                    .launchIn(this)
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                observeRecyclerScrollEvents()
            }
        }

        renderAsWebEvents(viewLifecycleOwner.lifecycleScope)

        // First load does not force a reload; the refresh button, swipe gesture and background
        // timer all pass true.
        viewModel.refreshData(selectedResource, false)
    }

    private fun refreshOnBackgroundTimeExceeded() {
        appBackgroundTimer.doIfBackgroundTimeExceeded(::refresh)
    }

    private fun attachPulseScrollListener() {
        // Records the furthest scroll position into the current session, if any.
        val listener = PulseScrollListener { offset, extent, range ->
            pulseSession?.scrollDepth?.updateMaxScrollPosition(offset, extent, range)
        }
        recycler?.let { recyclerView ->
            recyclerView.addOnScrollListener(listener)
            // Fires the listener once with SCROLL_STATE_IDLE at attach time instead of waiting for
            // the first user scroll.
            listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            // Takes the first value of dataState; when it is null, neither the theme nor tracking
            // is updated.
            viewModel.dataState.firstOrNull()?.also { data ->
                newsfeedThemeHelper.onDataChanged(data, selectedResource)

                resumeTracking(data.title, data.pulseTracking)
            }
        }
    }

    override fun onStop() {
        // Runs before super.onStop so the coroutine is launched while the view lifecycle is still
        // active.
        pauseTracking()
        super.onStop()
    }

    private fun resumeTracking(title: String?, pulseTracking: PulseTracking?) {
        trackPageViewEvent(
            fallbackTitle = title,
            pulseTracking = pulseTracking
        )

        Logger.d(TAG, "Resuming Pulse Engagement tracking")
        pulseSession?.resumeTimer()
    }

    private fun pauseTracking() {
        // Pauses the session timer first, so the engagement event carries the stopwatch time at
        // the pause.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataState.firstOrNull()?.also { data ->
                Logger.d(TAG, "Pausing Pulse Engagement tracking")
                pulseSession?.pauseTimer()
                trackPageEngagementEvent(
                    title = data.title,
                    pulseTracking = data.pulseTracking
                )
            }
        }
    }

    private fun setupRxBindings() {
        // Button taps and swipe gestures both lead to the same forced reload.
        disposables += binding.refresh.clicks()
            .subscribe { refresh() }

        disposables += binding.swipeRefreshLayout.refreshes()
            .subscribe { refresh() }
    }

    private fun getPageType(resource: CollectionResource): PageEvent.PageType =
        if (frontPageSectionResolver.isFrontPage(resource)) {
            PageEvent.PageType.FrontPage
        } else {
            PageEvent.PageType.Section
        }

    /**
     * Null until configureAdapter; renderData replaces it whenever the theme changes.
     */
    private var itemsAdapter: GenericAdapter? = null

    private fun configureAdapter() {
        binding.recyclerView.apply {
            // The injected shared pool lets view holders be reused across recyclers that share it.
            setRecycledViewPool(this@NewsfeedFragment.recycledViewPool.get())
            theme = args.theme
            itemsAdapter = genericAdapterFactory.createAdapter(args.theme)
            adapter = itemsAdapter
        }
    }

    internal fun renderLoading(loading: NewsfeedLoading?) {
        // A null state is ignored; Refresh only hides the full-screen progress bar and leaves the
        // swipe indicator as it is.
        loading?.let {
            when (it) {
                NewsfeedLoading.None -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressLayout.progressBar.visibility = View.GONE
                }
                NewsfeedLoading.Full -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressLayout.progressBar.visibility = View.VISIBLE
                }
                NewsfeedLoading.Refresh -> {
                    binding.progressLayout.progressBar.visibility = View.GONE
                }
            }
        }
    }

    internal fun renderData(data: NewsfeedData?) {
        if (data != null) {
            // Created only once per fragment, named after the collection type, with its timer
            // started straight away.
            if (pulseSession == null) {
                val sectionName = selectedResource.collectionType.name

                pulseSession = CollectionEngagementSession(sectionName)
                    .apply {
                        startTimer()
                    }
            }

            renderDividers(data.showDividers)

            // Uses the fragment's lifecycle scope and waits until resumed before showing the
            // takeover for this data's inventory code.
            lifecycleScope.launchWhenResumed {
                takeoverFactory.show(data.takeoverAdInventoryCode, requireActivity().supportFragmentManager)
            }

            newsfeedThemeHelper.onDataChanged(data, selectedResource)

            trackPageViewEvent(
                fallbackTitle = data.title,
                pulseTracking = data.pulseTracking
            )

            Tracker.track(PerformanceEvent.ProgressSuccess())

            // The adapter is rebuilt only when the theme differs from the last one used, starting
            // from args.theme set with each new view's adapter. The rebuilt adapter is empty, so
            // submitList below fills it from scratch.
            if (data.theme != theme) {
                theme = data.theme
                itemsAdapter = genericAdapterFactory.createAdapter(data.theme)
                binding.recyclerView.adapter = itemsAdapter
            }

            // The follow state is applied on every data emission, so items arriving after the
            // follow flow has emitted still show correct buttons.
            itemsAdapter?.submitList(withFollowStates(data.items))

            // An empty list hides the feed and shows the no-results views; null data hides both.
            binding.recyclerView.isVisible = data.items.isNotEmpty()
            renderEmptyResults(data.items.isEmpty())
            data.sponsoredAd?.let { renderSponsorstripe(it) }
        } else {
            binding.recyclerView.isVisible = false
            renderEmptyResults(false)
        }
    }

    /** The items with their follow buttons set to [followState]; a box whose button changed is drawn again. */
    private fun withFollowStates(items: List<Item>): List<Item> {
        // Before the follow flow has emitted, the items pass through unchanged.
        val (followedItems, isLoggedIn) = followState ?: return items
        return items.map { item ->
            if (item is BoxItem && followButtonUpdater.updateFollowButton(item.box, followedItems, isLoggedIn)) {
                item.copy(preparedAtMs = System.currentTimeMillis())
            } else {
                item
            }
        }
    }

    private fun renderEmptyResults(isVisible: Boolean) {
        bindingNoResults.root.isVisible = isVisible
        binding.noResultsPlaceholder.isVisible = isVisible
    }

    internal fun renderError(error: NewsfeedError?) {
        // A non-null error shows the error layout with the offline or generic message; null hides
        // the layout.
        error?.let {
            binding.errorLayoutPlaceholder.isVisible = true
            val errorMessage = when (it) {
                NewsfeedError.OFFLINE -> R.string.offline_error
                NewsfeedError.GENERIC -> R.string.generic_error
            }
            binding.errorText.setText(errorMessage)

            Tracker.track(PerformanceEvent.ProgressError())
        } ?: run {
            binding.errorLayoutPlaceholder.isVisible = false
        }
    }

    private fun refresh() {
        refreshData(selectedResource, forceReload = true)
    }

    private fun renderSponsorstripe(
        sponsoredAd: SponsoredAd
    ) {
        // Section and tag metadata for the ad request.
        val metadata = AdPageMetadata(
            sponsoredAd.sections,
            sponsoredAd.tags
        )

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The previous ad's tracking and click listener are removed first, so repeated
                // data emissions don't leave stale handlers on the layout.
                NativeAdSDK.unRegisterTracking(binding.sponsorshipLayout)
                binding.sponsorshipLayout.setOnClickListener(null)

                val sponsorstripe = sponsorstripeCreator.loadSponsorstripe(
                    sponsoredAd.invCode,
                    metadata
                )
                Logger.d(TAG, "Sponsorship ad ${sponsorstripe.title}")
                with(binding.sponsorshipLayout) {
                    // The stripe starts shifted up by its own height, for example a 40dp stripe is
                    // placed at -40dp.
                    translationY = -this@NewsfeedFragment.resources.getDimension(R.dimen.sponsorstripe_height)
                    isVisible = true
                    setAdResponse(sponsorstripe)
                }
                // Tracking is registered only after the view shows the ad response.
                NativeAdSDK.registerTracking(sponsorstripe, binding.sponsorshipLayout, null)
            } catch (e: Exception) {
                // Any failure is only logged; the stripe keeps the state it had after the
                // unregister above.
                Logger.w(TAG, "Error while fetching the sponsor stripe.", e)
            }
        }
    }

    internal lateinit var sponsorStripeController: SponsorStripeController

    /**
     * A null offset flow yields no job; each offset goes to a SponsorStripeOffsetSetter built on
     * the controller.
     */
    internal fun CoroutineScope.observeOffsetEvents(offsetFLow: Flow<Int>?): Job? =
        offsetFLow?.onEach(SponsorStripeOffsetSetter(sponsorStripeController)::invoke)?.launchIn(this)

    /**
     * distinctUntilChanged makes the animator run only when the visibility value changes, not on
     * every scroll event.
     */
    internal fun CoroutineScope.observeRecyclerScrollEvents(): Job =
        RecyclerScrollVisibilityFlow(binding.recyclerView.scrollEventsFlow())
            .distinctUntilChanged()
            .onEach(SponsorStripeVisibilityAnimator(sponsorStripeController)::invoke)
            .launchIn(this)

    private fun trackPageViewEvent(
        fallbackTitle: String?,
        pulseTracking: PulseTracking?
    ) {
        val sectionName = getSectionName(selectedResource, fallbackTitle)

        Tracker.track(
            PageEvent.View(
                sectionName,
                getPageType(selectedResource),
                selectedResource.collectionId,
                pulseTracking
            )
        )
    }

    private fun trackPageEngagementEvent(
        title: String?,
        pulseTracking: PulseTracking?
    ) {
        // Engagement is sent only once a session exists, with the stopwatch time converted to Int
        // and the deepest scroll position seen.
        pulseSession?.also { session ->
            val sectionName = getSectionName(selectedResource, title)

            Tracker.track(
                PageEvent.Engagement(
                    sectionName,
                    getPageType(selectedResource),
                    selectedResource.collectionId,
                    pulseTracking,
                    newsFeedReferrerHelper.newsfeedReferrerProvider.provideCurrentReferrer(),
                    session.pageViewId,
                    session.stopWatch.getTime().toInt(),
                    session.scrollDepth.maxScrollPosition
                )
            )
        }
    }

    /**
     * Example: the front page gives "frontpage"; another section gives its collectionTitle, else
     * the fallback title, else an empty string.
     */
    private fun getSectionName(resource: CollectionResource, fallbackTitle: String?): String =
        if (frontPageSectionResolver.isFrontPage(resource)) {
            "frontpage"
        } else {
            resource.collectionTitle ?: fallbackTitle ?: ""
        }

    fun refreshData(resource: CollectionResource, forceReload: Boolean) {
        viewModel.refreshData(resource, forceReload)
    }

    /**
     * Created lazily by viewModels with the injected factory and scoped to this fragment.
     */
    internal val viewModel by viewModels<NewsfeedViewModel> { viemodelFactory }

    override fun getMenuItems(): List<ToolbarMenuItem> =
        menuComposer.compose(
            MenuComposer.Source.Newsfeed(
                frontPageSectionResolver.isFrontPage(selectedResource)
            )
        )

    override fun handleMenuClickEvent(id: Int) {
        // Every menu click is reported with a FrontPage referrer, whatever section is shown.
        menuComposer.handleMenuClickEvent(id, Referrer.FrontPage())
    }

    private fun renderDividers(showDividers: Boolean) {
        if (showDividers) {
            // Checked first so repeated data with dividers on doesn't add the same decoration
            // twice.
            if (!binding.recyclerView.hasItemDecoration(newsfeedItemDivider)) {
                binding.recyclerView.addItemDecoration(newsfeedItemDivider)
            }
        } else {
            binding.recyclerView.removeItemDecoration(newsfeedItemDivider)
        }
    }

    /**
     * True only when loading is None and either data or an error is present; for example None with
     * both null gives false.
     */
    fun dataDownloaded(): Boolean {
        with(viewModel) {
            return loadingState.value == NewsfeedLoading.None &&
                (dataState.value != null || errorState.value != null)
        }
    }

    /** A tapped video plays in the mini player, through the app's link `<schema>://miniPlayer/<id>[/<provider>]`. */
    override suspend fun onClick(videoBox: VideoBox) {
        // listOfNotNull drops a missing provider: id v1 with no provider gives "v1", with provider
        // p1 gives "v1/p1".
        router.navigateTo(requireContext(), "miniPlayer", listOfNotNull(videoBox.videoAsset.id, videoBox.provider?.id).joinToString("/"))
    }

    override fun scrollToTop() {
        binding.recyclerView.scrollToTop()
    }

    override fun usesDynamicTheme(): Boolean = true

    override fun onDestroyView() {
        // Teardown order: subscriptions and the adapter are released and ad tracking is
        // unregistered while the binding is still valid, then super runs and only after that are
        // both bindings nulled.
        disposables.clear()
        recycler?.adapter = null
        recycler = null
        NativeAdSDK.unRegisterTracking(binding.sponsorshipLayout)
        super.onDestroyView()
        _binding = null
        _bindingNoResults = null
    }

    companion object {
        internal val TAG: String = NewsfeedFragment::class.java.simpleName
    }
}

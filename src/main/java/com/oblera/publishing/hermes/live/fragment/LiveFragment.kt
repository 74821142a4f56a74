/*
 * Shows a live feed as a Compose screen and hosts its toolbar. Injection runs in onCreate, and the
 * view model is then created lazily from the navigation arguments. In onCreateView the model's
 * entries flow is pushed into a PendingMessagesHandler, and that handler's state drives
 * ScrollableLiveFeed. Scroll callbacks feed back into it: they request the next page near the end
 * of the list and report whether the top item is visible. Video playback reaches the composables
 * through the LocalLiveVideo composition local.
 */
package com.oblera.publishing.hermes.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.oblera.publishing.hermes.feature.article.live.HermesLiveVideo
import com.oblera.publishing.hermes.feature.article.live.MediaRootContextProvider
import com.oblera.publishing.hermes.live.LiveUiState
import com.oblera.publishing.hermes.live.PendingMessagesHandler
import com.oblera.publishing.hermes.live.ScrollableLiveFeed
import com.oblera.publishing.hermes.live.api.LocalLiveVideo
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.iris.model.flexbox.VideoBox
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Acts as a ToolbarHost, supplying a fixed toolbar state and passing menu clicks to the
 * MenuComposer.
 */
class LiveFragment : Fragment(), ToolbarHost {

    companion object {
        /**
         * The number of items from the end of the list at which paging starts. For example, with
         * 30 messages, a last visible index of 25 or more asks for the next page.
         */
        private const val ASK_FOR_MORE_THRESHOLD = 5
    }

    @Inject
    lateinit var followDialogViewModelAssistedFactory: FollowDialogViewModelAssistedFactory

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var listener: NavigationClickListener

    @Inject
    lateinit var liveThemeConfig: Optional<LiveThemeConfig>

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var mediaControllerProvider: MediaControllerProvider

    @Inject
    lateinit var pipController: PipController

    @Inject
    lateinit var pipViewHelper: PipViewHelper

    @Inject
    lateinit var mediaControllerManager: MediaControllerManager

    @Inject
    lateinit var mediaLifecycleObserver: MediaLifecycleObserver

    /**
     * Starts from a default LiveUiState. It holds what the composable shows and receives each
     * state emitted by the model.
     */
    private val pendingMessagesHandler = PendingMessagesHandler(LiveUiState())

    /**
     * No reference to the MutableStateFlow is kept, so this toolbar state stays Simple(null) for
     * the fragment's lifetime.
     */
    override val screenToolbarState: StateFlow<ToolbarScreenState> = MutableStateFlow(ToolbarScreenState.Simple(null))

    private val args: LiveFragmentArgs by navArgs()

    /**
     * The factory lambda runs on first access, in onCreateView. That comes after injection, so
     * followDialogViewModelAssistedFactory is already set.
     */
    private val model: LiveViewModel by viewModels {
        LiveViewModel.createFactory(
            followDialogViewModelAssistedFactory,
            args.liveId.toInt(),
            args.environment
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected lateinit fields must be filled before anything reads them. Calling inject
        // before super.onCreate is the dagger-android convention for fragments.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed. A recreated view starts one new collector rather than stacking them.
        model.entriesStateFlow.onEach {
            pendingMessagesHandler.setNewState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A new HermesLiveVideo is built for each view, bound to the view's lifecycle and scope.
        // Its root context provider always yields null.
        val liveVideo = HermesLiveVideo(
            mediaControllerProvider,
            viewLifecycleOwner.lifecycleScope,
            viewLifecycleOwner.lifecycle,
            object : MediaRootContextProvider {
                override val mediaRootContext: MediaRootContext? = null
            },
            pipController,
            pipViewHelper,
            mediaControllerManager,
            mediaLifecycleObserver,
            liveMediaClickListener,
        )

        // A fresh ComposeView is returned for each onCreateView call. All state is read inside
        // setContent, so recomposition follows the handler's flow.
        return ComposeView(requireContext()).apply {
            setContent {
                // Collects only while the view lifecycle is at least STARTED, so no updates are
                // applied while the screen is in the background.
                val state = pendingMessagesHandler.getCurrentState().collectAsStateWithLifecycle()
                CompositionLocalProvider(LocalLiveVideo provides liveVideo) {
                    // Besides paging, itemVisibilityChanged sets topVisible to true only when the
                    // first visible index is 0. Navigation clicks go to the injected
                    // NavigationClickListener together with this fragment's view.
                    ScrollableLiveFeed(
                        uiData = state.value.data,
                        pendingPopupDataList = state.value.pendingPopupData,
                        liveThemeConfig = liveThemeConfig,
                        itemVisibilityChanged = { firstVisibleItemIndex, lastVisibleItemIndex ->
                            // Load the next page once the list is scrolled close to its end
                            if (lastVisibleItemIndex >= state.value.data.messages.size - ASK_FOR_MORE_THRESHOLD
                                && state.value.data.isMoreData
                            ) {
                                // This runs on every visibility callback while the end-of-list
                                // condition and isMoreData both hold, so repeated scroll events
                                // can call loadNextPage more than once.
                                model.loadNextPage()
                            }
                            pendingMessagesHandler.topVisible = firstVisibleItemIndex == 0
                        },
                        navigate = { navigationData ->
                            listener.onClick(requireView(), navigationData)
                        }
                    )
                }
            }
        }
    }

    /** A video tapped in the feed plays through the mini player's media manager, as in the article; the feed has no video boxes. */
    private val liveMediaClickListener = object : MediaClickListener {
        override suspend fun onClick(videoBox: VideoBox) = Unit

        // Play/pause always routes to "miniPlayer" with the asset id as a string, and the given
        // mediaRootContext is not used. requireContext throws if the fragment is no longer
        // attached.
        override fun onPlayPauseClick(assetId: Long, mediaRootContext: MediaRootContext) =
            router.navigateTo(requireContext(), "miniPlayer", assetId.toString())
    }

    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        // Menu handling lives entirely in the injected MenuComposer, and this fragment adds no
        // behaviour of its own.
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}

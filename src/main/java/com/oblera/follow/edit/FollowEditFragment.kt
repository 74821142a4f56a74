/*
 * Hosts the screen for editing followed items as a Compose view whose state comes from a view
 * model built from the navigation argument `followContext`. Unfollow clicks open a confirmation
 * dialog, and a confirmed unfollow is passed to the view model. Notification-importance clicks are
 * handed to the follow listener. The fragment also gives the host toolbar its title, joins the
 * login wall for the Follow area, forwards menu clicks to the menu composer and logs a page view
 * on each resume.
 */
package com.oblera.follow.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.oblera.follow.FollowListener
import com.oblera.follow.R
import com.oblera.follow.toFollowedItem
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.publishing.hermes.loginwall.LoginWallFragment
import com.oblera.publishing.hermes.loginwall.LoginWallHandler
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class FollowEditFragment : Fragment(), ToolbarHost, LoginWallFragment {
    @Inject
    lateinit var followEditViewModelAssistedFactory: FollowEditViewModelAssistedFactory

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var loginWallHandler: LoginWallHandler

    @Inject
    lateinit var followListener: FollowListener

    @Inject
    lateinit var unfollowDialog: UnfollowDialog

    private val fragmentArgs: FollowEditFragmentArgs by navArgs()

    /**
     * The factory block runs lazily on first access to the view model, so the navigation arguments
     * are read then rather than at construction.
     */
    private val followEditViewModel: FollowEditViewModel by viewModels {
        FollowEditViewModel.createFactory(
            followEditViewModelAssistedFactory,
            fragmentArgs.followContext
        )
    }

    override val area: LoginWallArea = LoginWallArea.Follow

    /**
     * Made once per fragment instance, so every page view this instance logs carries the same
     * screen id.
     */
    private val pulseScreenId = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate` so the lateinit fields, including the login wall
        // handler observed below, are set before anything else uses them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The handler is added as an observer on the fragment lifecycle, not the view lifecycle,
        // so it follows the fragment from creation to destruction.
        lifecycle.addObserver(loginWallHandler)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val dataState by followEditViewModel.dataState.collectAsStateWithLifecycle()
            val isLoading by followEditViewModel.isLoading.collectAsStateWithLifecycle()
            // Keyed on the fragment and its ComposeView, so recompositions reuse the same lambda
            // instead of allocating a new one each time.
            val onFollowClick: (UiFollowItem) -> Unit = remember(
                this@FollowEditFragment,
                this@apply
            ) {
                { item ->
                    unfollowDialog.createDialog(this@apply.context, item.toFollowedItem(),
                        { dialog ->
                            lifecycleScope.launchWhenStarted {
                                followEditViewModel.onUnfollowConfirmed(
                                    followedItem = item
                                )
                            }
                            // The dialog closes right away and does not wait for the launched
                            // unfollow call to finish.
                            dialog.dismiss()
                        })
                }
            }
            // `requireContext` is called at click time, when the fragment is attached because its
            // view is showing.
            val onNotificationImportanceClicked: (UiFollowItem) -> Unit =
                remember(this@FollowEditFragment) {
                    { followListener.onNotificationImportanceClicked(requireContext(), it) }
                }

            FollowEditScreenComposable(
                dataState = dataState,
                isLoading = isLoading,
                onFollowClick = onFollowClick,
                onNotificationTriggered = onNotificationImportanceClicked
            )
        }
    }

    /**
     * Lazy because `getString` needs an attached context, so this must first be read after the
     * fragment is attached.
     */
    override val screenToolbarState: MutableStateFlow<ToolbarScreenState.Simple> by lazy {
        MutableStateFlow(
            value = ToolbarScreenState.Simple(
                title = getString(R.string.follow_edit_following_dialog_title)
            )
        )
    }

    /**
     * Runs on every resume, so coming back to this screen logs another page view.
     */
    override fun onResume() {
        super.onResume()
        Tracker.track(
            PageEvent.View(
                listingName = "editFollowPage",
                pageType = PageEvent.PageType.EditFollowTopics,
                pageId = "favoritter",
                pulseTracking = null,
                screenId = pulseScreenId
            )
        )
    }

    /**
     * Menu handling is fully delegated to the shared menu composer.
     */
    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}

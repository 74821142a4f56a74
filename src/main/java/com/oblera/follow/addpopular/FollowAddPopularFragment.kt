/*
 * Shows a Compose screen of popular topics that the user can search, retry loading, follow,
 * unfollow or set notification levels for. The injected view model supplies the data, loading and
 * error flows. The injected follow listener carries out each follow action. onCreate must inject
 * before the login wall observer is registered. onCreateView builds the Compose tree, and
 * onViewCreated starts the view model's follow-state collection, which runs only while the view is
 * resumed.
 */
package com.oblera.follow.addpopular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblera.follow.FollowListener
import com.oblera.follow.R
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.follow.toFollowedItem
import com.oblera.publishing.hermes.loginwall.LoginWallFragment
import com.oblera.publishing.hermes.loginwall.LoginWallHandler
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.SearchPopularTopicsClickEvent
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FollowAddPopularFragment : Fragment(), ToolbarHost, LoginWallFragment {
    /**
     * Lazy because getString needs the fragment attached to a context, so the title is read on
     * first access rather than at construction.
     */
    override val screenToolbarState: MutableStateFlow<ToolbarScreenState.Simple> by
        lazy {
            MutableStateFlow<ToolbarScreenState.Simple>(
                ToolbarScreenState.Simple(title = getString(R.string.follow_add_topic_dialog_title)),
            )
        }
    override val area: LoginWallArea = LoginWallArea.Follow
    /**
     * A new random id is made for each fragment instance, so a recreated fragment gets a different
     * id.
     */
    val pulseScreenId: String = UUID.randomUUID().toString()

    @Inject
    lateinit var followAddPopularViewModel: FollowAddPopularViewModel

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var loginWallHandler: LoginWallHandler

    @Inject
    lateinit var notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener

    @Inject
    lateinit var followListener: FollowListener

    @Inject
    lateinit var unfollowDialog: UnfollowDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: the next line reads the lateinit loginWallHandler, which would
        // throw if it were still unset.
        AndroidSupportInjection.inject(this)
        lifecycle.addObserver(loginWallHandler)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                PrepareScreenView(this)
            }
        }

    @Composable
    private fun PrepareScreenView(view: ComposeView) {
        // dataState may hold null, in which case the screen gets an empty item list.
        val screenState = followAddPopularViewModel.dataState.collectAsStateWithLifecycle()
        val isLoading = followAddPopularViewModel.isLoading().collectAsStateWithLifecycle()
        val isError = followAddPopularViewModel.isError().collectAsStateWithLifecycle()
        // Query changes and retry clicks both call fetchPopularTopics with the query the screen
        // passes in.
        FollowAddPopularScreenComposable(
            isLoading = isLoading.value,
            isError = isError.value,
            items = screenState.value?.items.orEmpty(),
            onQueryChanged = { followAddPopularViewModel.fetchPopularTopics(it) },
            onSearchTriggered = {
                if (it) Tracker.track(SearchPopularTopicsClickEvent)
            },
            onRetryClicked = { followAddPopularViewModel.fetchPopularTopics(it) },
            onFollowButtonClick = { item ->
                when {
                    // A followed item is not unfollowed at once; the dialog's confirm callback
                    // calls onFollowingButtonClick and then dismisses the dialog.
                    item.isFollowed -> {
                        unfollowDialog.createDialog(
                            view.context,
                            item.toFollowedItem(),
                            { dialog ->
                                followListener.onFollowingButtonClick(item)
                                dialog.dismiss()
                            },
                        )
                    }

                    else -> {
                        // The follow request is sent first; the notification check below uses the
                        // item's importance level as it was at click time.
                        followListener.onFollowButtonClick(view.context, item)
                        val notificationStatus =
                            FollowNotifications.fromImportance(item.notificationImportanceLevel)
                        // The opener is called only when that level maps to a status able to show
                        // notifications, and showIfNecessary then decides whether a dialog
                        // appears.
                        if (notificationStatus.isAbleToShowNotifications()) {
                            notificationsDisabledDialogOpener.showIfNecessary(view.context)
                        }
                    }
                }
            },
            onNotificationIconClick = { item ->
                followListener.onNotificationImportanceClicked(
                    requireContext(),
                    item,
                )
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the fragment scope, repeated while the view is resumed
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and started again on each
            // resume, so it does not run while paused or after the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                followAddPopularViewModel.collectFollowState(this@FollowAddPopularFragment)
            }
        }
    }

    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        // Menu clicks are fully delegated to the injected composer.
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}

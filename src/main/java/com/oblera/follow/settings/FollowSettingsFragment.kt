/*
 * Shows the follow settings screen as a Compose view fed by an injected view model, and wires its
 * callbacks to an unfollow confirmation dialog, notification settings and routing, while toolbar
 * menu clicks go to a menu composer. Dagger fills the lateinit fields in onCreate, before the view
 * is built. The composable reads the view model's data and loading flows, and an unfollow
 * confirmed in the dialog calls the view model's unfollowItem from the lifecycle scope. Each
 * resume sends a page-view event tagged with one screen id fixed for this fragment instance.
 */
package com.oblera.follow.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblera.follow.FollowConfiguration
import com.oblera.follow.FollowListener
import com.oblera.follow.R
import com.oblera.follow.toFollowedItem
import com.oblera.follow.di.FollowFeature
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.publishing.hermes.loginwall.LoginWallFragment
import com.oblera.publishing.hermes.loginwall.LoginWallHandler
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.PageEvent
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class FollowSettingsFragment : Fragment(), ToolbarHost, LoginWallFragment {

    @Inject
    lateinit var followSettingsViewModel: FollowSettingsViewModel

    @Inject
    lateinit var router: Router

    @Inject
    @FollowFeature
    lateinit var followConfiguration: FollowConfiguration

    @Inject
    lateinit var followListener: FollowListener

    @Inject
    lateinit var unfollowDialog: UnfollowDialog

    @Inject
    lateinit var loginWallHandler: LoginWallHandler

    @Inject
    lateinit var menuComposer: MenuComposer

    override val area: LoginWallArea = LoginWallArea.Follow

    /**
     * Generated once per fragment instance, so every page-view event this instance sends carries
     * the same id; a recreated fragment gets a new one.
     */
    private val pulseScreenId = UUID.randomUUID().toString()

    /**
     * Lazy because getString needs the fragment attached to a context; building this eagerly at
     * construction would throw.
     */
    override val screenToolbarState: MutableStateFlow<ToolbarScreenState.Simple> by lazy {
        MutableStateFlow(
            ToolbarScreenState.Simple(
                title = getString(R.string.follow_title),
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before the observer registration below, which
        // reads the injected loginWallHandler.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // From here the login wall handler receives this fragment's lifecycle events.
        lifecycle.addObserver(loginWallHandler)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collected with lifecycle awareness, so the screen recomposes with new items and
                // loading state only while the lifecycle is active.
                val dataState = followSettingsViewModel.dataState.collectAsStateWithLifecycle()
                val isLoadingState = followSettingsViewModel.isLoading.collectAsStateWithLifecycle()
                val items = dataState.value
                val isLoading = isLoadingState.value
                val pushSettingsInFollowSettingsScreen = followConfiguration.pushSettingsInFollowSettingsScreen
                FollowSettingsScreenComposable(
                    items = items,
                    isLoading = isLoading,
                    router = router,
                    unfollow = { followItem ->
                        unfollowDialog.createDialog(
                            context,
                            followItem.toFollowedItem(),
                            { dialog ->
                                lifecycleScope.launchWhenStarted {
                                    // launchWhenStarted holds this call until the fragment is at
                                    // least STARTED, while the dialog is dismissed straight after
                                    // the launch without waiting for the unfollow to finish.
                                    followSettingsViewModel.unfollowItem(
                                        this@FollowSettingsFragment,
                                        followItem,
                                    )
                                }
                                dialog.dismiss()
                            },
                        )
                    },
                    showNotificationSettings = { followItem ->
                        followListener.onNotificationImportanceClicked(context, followItem)
                    },
                    pushSettingsInFollowSettingsScreen = pushSettingsInFollowSettingsScreen,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so one visit can send
        // several view events sharing the same screen id.
        Tracker.track(
            PageEvent.View(
                "settingsFollowPage",
                PageEvent.PageType.SettingsFollowTopics,
                "favoritter",
                null,
                null,
                null,
                pulseScreenId,
            ),
        )
    }

    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        // Toolbar menu clicks are passed whole to the menu composer; this fragment adds no
        // handling of its own.
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}

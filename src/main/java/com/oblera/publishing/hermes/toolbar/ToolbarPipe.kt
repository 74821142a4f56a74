/*
 * Connects one fragment at a time, which must be a ToolbarHost, to the ToolbarViewModel by
 * observing its lifecycle. On creation it starts two collections in the shared coroutine scope.
 * Menu clicks from the view model go to the host, and each toolbar state from the host becomes
 * menu items plus title, background and title-variant events. Switching to another fragment
 * cancels both collections and stops observing the old one, because the scope outlives any single
 * fragment.
 */
package com.oblera.publishing.hermes.toolbar

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Observes the lifecycle of the current fragment, which acts as a [ToolbarHost], and forwards its
 * toolbar state and menu items to the [ToolbarViewModel].
 */
class ToolbarPipe(
    private val toolbarViewModel: ToolbarViewModel,
    private val menuComposer: MenuComposer,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val castMenuItemComposer: CastMenuItemComposer
) : LifecycleEventObserver {

    /**
     * Held so the next fragment can release it; both jobs below belong to this fragment.
     */
    private var currentFragment: Fragment? = null
    private var menuClickEventsJob: Job? = null
    private var menuStateJob: Job? = null

    fun onNewFragment(newFragment: Fragment) {
        // Repeating the same fragment keeps its observer and jobs instead of restarting them.
        if (currentFragment == newFragment) return
        currentFragment?.let { releaseFragment(it) }
        attachFragment(newFragment)
    }

    private fun attachFragment(fragment: Fragment) {
        currentFragment = fragment
        // A lifecycle registry replays missed events to a new observer, so a fragment that is
        // already created still receives ON_CREATE and starts its collections.
        fragment.lifecycle.addObserver(this)
    }

    private fun releaseFragment(fragment: Fragment) {
        // Cancelling is needed because the jobs run in the shared scope, not the fragment's own,
        // and would otherwise keep delivering to the old host.
        menuClickEventsJob?.cancel()
        menuStateJob?.cancel()
        fragment.lifecycle.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Throws ClassCastException if the observed fragment does not implement ToolbarHost.
        val toolbarHost = source as ToolbarHost
        if (event == Lifecycle.Event.ON_CREATE) {
            menuClickEventsJob = toolbarViewModel.menuClickEvents
                .onEach { menuClick -> toolbarHost.handleMenuClickEvent(menuClick) }
                .launchIn(lifecycleCoroutineScope)
            menuStateJob = toolbarHost.screenToolbarState
                .onEach { menuToolbarSourceState ->
                    composeMenuItems(menuToolbarSourceState)
                    manageToolbarState(menuToolbarSourceState)
                }
                .launchIn(lifecycleCoroutineScope)
        }

        // Runs on every start, so returning to a fragment without a dynamic theme resets the
        // background each time.
        if (event == Lifecycle.Event.ON_START && !toolbarHost.usesDynamicTheme) {
            toolbarViewModel.changeBackgroundToDefault()
        }
    }

    @Suppress(
        "ComplexMethod"
    )
    private fun manageToolbarState(toolbarScreenState: ToolbarScreenState) {
        // Separate checks rather than one when: a state implementing several interfaces posts each
        // matching event in this order, and a null value posts nothing and leaves that part of the
        // toolbar unchanged.
        if (toolbarScreenState is TitleState) {
            toolbarScreenState.title?.let { title ->
                toolbarViewModel.postToolbarEvent(ToolbarStateEvent.TitleChanged(title))
            }
        }
        if (toolbarScreenState is BackgroundState) {
            toolbarScreenState.backgroundToolbarState?.let {
                toolbarViewModel.postToolbarEvent(
                    ToolbarStateEvent.BackgroundChanged(
                        backgroundColor = it.backgroundColor,
                        underlineColor = it.underLineColor,
                        dividerColor = it.dividerColor,
                        menuItemColor = it.menuItemColor,
                        enableWindowLightStatusBar = it.enableWindowLightStatusBarRes
                    )
                )
            }
        }
        if (toolbarScreenState is TitleVariantState) {
            toolbarScreenState.titleVariant?.let { titleVariant ->
                toolbarViewModel.postToolbarEvent(ToolbarStateEvent.TitleVariantChanged(titleVariant))
            }
        }
    }

    /**
     * Combines the cast menu items and the regular menu items for the given state and posts them to the toolbar.
     */
    @Suppress(
        "ComplexMethod",
        "LongMethod",
        "NestedBlockDepth"
    )
    private fun composeMenuItems(
        menuToolbarSourceState: ToolbarScreenState
    ) {
        // Cast items come first in the list, then the regular ones; the combined list is posted
        // for every emitted state.
        val menu = castMenuItemComposer.compose(menuToolbarSourceState) + menuComposer.compose(menuToolbarSourceState)
        toolbarViewModel.postToolbarEvent(ToolbarStateEvent.MenuItemsChanged(menu))
    }
}

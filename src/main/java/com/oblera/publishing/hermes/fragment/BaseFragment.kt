package com.oblera.publishing.hermes.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A screen of the main activity that drives the activity's toolbar: while it is resumed, its
 * [getTitle] and [getMenuItems] are shown and the clicks on its menu come to
 * [handleMenuClickEvent]. Screens that colour the toolbar themselves say so in [usesDynamicTheme];
 * the others get the default colours.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    @Inject
    lateinit var mainActivityViewModelFactory: MainActivityViewModelFactory

    /** The activity's toolbar state, shared by all its screens. */
    val toolbarViewModel: ToolbarViewModel by activityViewModels { mainActivityViewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            toolbarViewModel.menuClickEvents
                .onEach { item -> handleMenuClickEvent(item.id) }
                .launchIn(this)
        }
    }

    override fun onResume() {
        super.onResume()
        getTitle()?.let { toolbarViewModel.postToolbarEvent(ToolbarStateEvent.TitleChanged(it)) }
        toolbarViewModel.postToolbarEvent(ToolbarStateEvent.MenuItemsChanged(getMenuItems()))
        if (!usesDynamicTheme()) {
            toolbarViewModel.changeBackgroundToDefault()
        }
    }

    open fun getTitle(): String? = null

    open fun getMenuItems(): List<ToolbarMenuItem> = emptyList()

    open fun handleMenuClickEvent(id: Int) = Unit

    open fun usesDynamicTheme(): Boolean = false
}

/*
 * Shows the push notification history screen as a Compose view inside a fragment that also hosts
 * the toolbar. Dagger fills the injected fields in onCreate; the view model is then built lazily
 * from the injected factory, and an absent theme config reaches the composable as null. While the
 * view is resumed, the view model's collectPushHistory runs; it is cancelled when the view falls
 * below RESUMED and started again on return. Tapping a history item passes its url and title to
 * the navigation listener. The toolbar's push settings item routes to a settings URL built from
 * the configured schema.
 */
package com.oblera.publishing.hermes.pushhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.oblera.publishing.hermes.pushhistory.model.PushHistoryItemUiState
import com.oblera.publishing.hermes.pushhistory.ui.PushHistoryFragmentComposable
import com.oblera.publishing.hermes.pushhistory.ui.PushHistoryThemeConfig
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.PushSettingsMenuItem
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.PushHistoryEvent
import com.oblera.publishing.logger.Logger
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.optionals.getOrNull

class PushHistoryFragment :
    Fragment(),
    ToolbarHost {
    @Inject
    lateinit var baseMaterialThemeColors: BaseMaterial3ThemeColors
    @Inject
    lateinit var navigationClickListener: NavigationClickListener
    @Inject
    lateinit var pushHistoryThemeConfig: Optional<PushHistoryThemeConfig>
    @Inject
    lateinit var pushHistoryViewModelFactory: PushHistoryViewModelFactory
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var routerConfiguration: RouterConfiguration

    /**
     * Lazy because getString needs the fragment to be attached, so the title is resolved on first
     * access rather than at construction.
     */
    override val screenToolbarState: MutableStateFlow<ToolbarScreenState.PushHistory> by lazy {
        MutableStateFlow(ToolbarScreenState.PushHistory(getString(R.string.push_history)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every injected field is set before any later
        // lifecycle step, such as onCreateView, reads it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val pushHistoryFragmentView =
            ComposeView(requireContext()).apply {
                setContent {
                    PushHistoryFragmentComposable(
                        baseMaterialThemeColors = baseMaterialThemeColors,
                        pushHistoryViewModel = pushHistoryViewModel,
                        config = pushHistoryThemeConfig.getOrNull(),
                        onPushHistoryClick = { push: PushHistoryItemUiState ->
                            navigationClickListener.onClick(
                                requireView(),
                                NavigationData(push.url, push.title)
                            )
                        }
                    )
                }
            }

        return pushHistoryFragmentView
    }

    /**
     * Scoped to this fragment and created on first access through the injected factory. That
     * access happens during composition or collection, both of which come after injection.
     */
    internal val pushHistoryViewModel by viewModels<PushHistoryViewModel> { pushHistoryViewModelFactory }

    /**
     * A fresh random id is made for each fragment instance, so a recreated fragment gets a
     * different id.
     */
    internal val pulseScreenId: String = UUID.randomUUID().toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine lives in the fragment's scope but follows the view's lifecycle, so
        // collection never outlives the view and restarts on each resume.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                pushHistoryViewModel.collectPushHistory()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so each return to the screen counts as a new view event.
        Tracker.track(PushHistoryEvent(null))
    }

    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        when (toolbarMenuItem) {
            // Matched by equality against the single PushSettingsMenuItem value.
            PushSettingsMenuItem -> {
                router.navigateTo(
                    requireContext(),
                    NavigationData(url = "${routerConfiguration.schema}://settings/push")
                )
            }
            else -> Logger.w(TAG) { "Received unsupported menu click event: $toolbarMenuItem" }
        }
    }

    companion object {
        internal const val TAG = "PushHistoryFragment"
    }
}

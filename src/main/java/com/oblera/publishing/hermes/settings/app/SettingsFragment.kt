/*
 * Shows the app's settings screen as Compose content hosted in a fragment. The fragment gets its
 * dependencies through injection in onCreate. It then builds a ComposeView whose content collects
 * account, preference and scroll state from SettingsViewModel and passes them, with click lambdas,
 * to SettingsScreen. Clicks go back to the view model; a list row first opens a single-choice
 * dialog, and login starts an activity built by LoginIntentCreator. A page view is tracked each
 * time the view reaches RESUMED, and push topics are synced in the application scope on every
 * stop.
 */
package com.oblera.publishing.hermes.settings.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ScrollableToTop
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.AccountItemClickEvent
import com.oblera.publishing.hermes.tracking.model.SimpleScreenViewEvent
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.core.settings.ListItem
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.settings.account.state.AccountInfoState
import com.oblera.publishing.hermes.settings.app.compose.AccountComposable
import com.oblera.publishing.hermes.settings.app.compose.PreferenceCategoryHeaderComposable
import com.oblera.publishing.hermes.settings.app.compose.PreferenceDefaultComposable
import com.oblera.publishing.hermes.settings.app.compose.PreferenceListComposable
import com.oblera.publishing.hermes.settings.app.compose.PreferenceSwitchComposable
import com.oblera.publishing.hermes.settings.app.compose.SettingsFooterComposable
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.ui.common.extensions.ScrollToTopEffectComposable

/**
 * Meets ToolbarHost through screenToolbarState and handleMenuClickEvent, and ScrollableToTop
 * through scrollToTop. Each of these hands the work to the view model or to MenuComposer.
 */
class SettingsFragment : Fragment(), ToolbarHost, ScrollableToTop {
    @Inject
    lateinit var settingsViewModelFactory: SettingsViewModelFactory

    /**
     * Optional, so the screen works with or without a theme config; an empty value reaches
     * SettingsThemeComposable as null.
     */
    @Inject
    lateinit var settingsThemeConfig: Optional<SettingsThemeConfig>

    @Inject
    lateinit var baseMaterialThemeColors: BaseMaterial3ThemeColors


    @Inject
    lateinit var infoProvider: HermesInfoProvider

    @Inject
    lateinit var applicationScopeProvider: ApplicationScopeProvider

    @Inject
    lateinit var pushTopicRepository: PushTopicRepository

    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var loginIntentCreator: LoginIntentCreator

    /**
     * Resolved on first read, which happens after injection in onCreate, so the factory is set by
     * then. The instance lives in this fragment's ViewModelStore.
     */
    private val settingsViewModel: SettingsViewModel by viewModels { settingsViewModelFactory }

    /**
     * A new random id for each fragment instance. Every page view tracked by one instance shares
     * it, and a recreated fragment gets a different one.
     */
    internal val pulseScreenId = UUID.randomUUID().toString()

    companion object {
        const val TAG = "SettingsFragment"
    }

    /**
     * Lazy because getString needs the fragment attached to a context, which a property
     * initializer running at construction would not have.
     */
    override val screenToolbarState by lazy {
        MutableStateFlow(
            ToolbarScreenState.Simple(
                title = getString(R.string.settings),
            )
        )
    }

    /**
     * The click handlers are fields, so each is created once per fragment and the same instance is
     * passed to SettingsScreen on every recomposition.
     */
    private val onDefaultItemClicked: (PreferenceItem.Default) -> Unit = { itemDefault ->
        settingsViewModel.onPreferenceItemDefaultChanged(itemDefault)
    }

    private val onSwitchItemClicked: (PreferenceItem.Switch) -> Unit = { itemSwitch ->
        settingsViewModel.onPreferenceItemSwitchChanged(itemSwitch)
    }

    /**
     * Runs the item's menu action first, then shows a dialog listing the item titles with the
     * current one checked. Example: with items of ids 1 and 2 and selectedItemId 2, index 1 is
     * checked. If no id matches, indexOfFirst gives -1 and no row is checked.
     */
    private val onListItemClicked: (PreferenceItem.PreferenceList) -> Unit = { itemList ->
        itemList.menuActionClickListener?.invoke()
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(itemList.title)
            setSingleChoiceItems(
                itemList.items.map { it.title }.toTypedArray(),
                itemList.items.indexOfFirst { it.id == itemList.selectedItemId },
            ) { dialog, indexSelected ->
                settingsViewModel.onPreferenceListSelectedItemChanged(
                    itemList,
                    itemList.items[indexSelected].id
                )
                // Picking a row sends the chosen item's id, not its index, to the view model, then
                // closes the dialog; cancelling sends nothing.
                dialog.dismiss()
            }
            setNegativeButton(R.string.list_component_cancel) { dialog, _ ->
                dialog.cancel()
            }
            create().show()
        }
    }

    /**
     * Tracks the click before leaving the screen, then starts the login activity with an intent
     * built for the current context.
     */
    private val onLoginButtonClick: () -> Unit = {
        Tracker.track(
            AccountItemClickEvent("login")
        )
        val context = requireContext()
        startActivity(loginIntentCreator.createIntent(context))
    }

    private val onLogoutButtonClick: () -> Unit = { settingsViewModel.logout() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every lateinit field is set before any later
        // callback or the viewModels delegate reads it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The view is a ComposeView rather than an inflated layout, so everything on screen comes
        // from setContent.
        return ComposeView(context).apply {

            setContent {
                // Each change in a collected state recomposes this content. Collection stops while
                // the lifecycle is below STARTED.
                val accountInfo by settingsViewModel.accountInfoState.collectAsStateWithLifecycle()
                val preferences by settingsViewModel.preferencesState.collectAsStateWithLifecycle()
                val scrollToTop by settingsViewModel.scrollToTop.collectAsStateWithLifecycle()
                val hermesThemeConfig = settingsThemeConfig.getOrNull()

                SettingsThemeComposable(baseMaterialThemeColors, themeConfig = hermesThemeConfig) {

                    SettingsScreen(
                        accountInfo = accountInfo,
                        scrollToTop = scrollToTop,
                        scrollToTopFinished = remember(this@SettingsFragment) { { settingsViewModel.scrollToTopFinished()} },
                        preferences = preferences,
                        versionName = infoProvider.versionName,
                        versionCode = infoProvider.versionCode,
                        onDefaultItemClicked = onDefaultItemClicked,
                        onSwitchItemClicked = onSwitchItemClicked,
                        onListItemClicked = onListItemClicked,
                        onLoginButtonClick = onLoginButtonClick,
                        onLogoutButtonClick = onLogoutButtonClick,
                    )

                }

            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle starts the block each time the view lifecycle reaches RESUMED and
        // cancels it when it drops below that. As a result, observeSettings tracks one page view
        // per resume.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeSettings(this@SettingsFragment)
            }
        }
    }

    /**
     * A sync starts on every stop, including stops after which the fragment comes back.
     */
    override fun onStop() {
        super.onStop()
        // Runs in the application scope so the sync outlives this fragment.
        applicationScopeProvider.applicationScope.launch {
            pushTopicRepository.syncPushTopics()
        }
    }

    /**
     * The view model's items act on this activity and its navigation host, so a screen recreated in a new activity
     * (a theme change, a rotation) builds its own in place of keeping them.
     */
    override fun onDestroy() {
        // Clearing the store calls onCleared on the view models it holds, so the next read of
        // settingsViewModel builds a new one from the factory. Outside a configuration change, the
        // store is left to the framework.
        if (requireActivity().isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }

    /**
     * Only sets the request in the view model; the scroll happens when SettingsScreen receives the
     * updated scrollToTop state.
     */
    override fun scrollToTop() {
        settingsViewModel.scrollToTop()
    }

    /**
     * Menu clicks are passed to MenuComposer unchanged.
     */
    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}

/** Each time the settings come to the front: the settings screen's page view, under this fragment's screen id. */
internal fun observeSettings(fragment: SettingsFragment) {
    // Only tracks the event and returns, so each RESUMED run of the block in onViewCreated ends at
    // once.
    Tracker.track(SimpleScreenViewEvent(pageName = "settings", contentId = fragment.pulseScreenId))
}

/**
 * Stateless, since all data and callbacks come in as parameters, so the fragment and the preview
 * drive it the same way. The list order is the account block, a divider, one lazy item per
 * category, then the footer. With an empty preferences list, only the account block, the divider
 * and the footer remain.
 */
@Composable
internal fun SettingsScreen(
    accountInfo: AccountInfoState,
    scrollToTop: Boolean,
    scrollToTopFinished: () -> Unit,
    preferences: List<PreferenceCategory>,
    versionName: String,
    versionCode: Long,
    onDefaultItemClicked: (PreferenceItem.Default) -> Unit,
    onSwitchItemClicked: (PreferenceItem.Switch) -> Unit,
    onListItemClicked: (PreferenceItem.PreferenceList) -> Unit,
    onLoginButtonClick: () -> Unit,
    onLogoutButtonClick: () -> Unit,
) {
    val listState = rememberLazyListState()
    // Hands the scroll flag, the list state and the finish callback to
    // ScrollToTopEffectComposable, which does the scrolling and then reports back through
    // scrollToTopFinished.
    ScrollToTopEffectComposable(scrollToTop, listState, scrollToTopFinished)

    LazyColumn(
        state = listState,
        modifier =
            Modifier
                .background(SettingsTheme.colors.backgroundColor)
                .fillMaxSize(),
    ) {
        item {
            AccountComposable(
                accountInfoState = accountInfo,
                onLoginButtonClick = onLoginButtonClick,
                onLogoutButtonClick = onLogoutButtonClick,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 24.dp,
                            bottom = 17.dp,
                        ),
            )
        }
        // A 2 dp divider separates the account block from the categories; each category then adds
        // its own default divider after its rows.
        item {
            HorizontalDivider(
                thickness = 2.dp,
                color = SettingsTheme.colors.separatorColor,
            )
        }

        // Each category is one lazy item holding its header, all its rows and a closing divider,
        // so a category is composed as a whole rather than row by row.
        preferences.forEach { category ->
            item {
                // A category whose content is empty loses only its header; its row loop and
                // closing divider still run.
                if (!category.isContentEmpty) {
                    PreferenceCategoryHeaderComposable(
                        category,
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                    )
                }

                // Built once per category and shared by all its rows, so they get the same width,
                // minimum height and side padding.
                val rowModifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = dimensionResource(R.dimen.preference_min_height))
                    .padding(horizontal = 16.dp)
                // Picks the composable and click callback by item kind, so each kind reaches its
                // own handler in the fragment.
                category.preferences.forEach { preference ->
                    when (preference) {
                        is PreferenceItem.Default -> {
                            PreferenceDefaultComposable(
                                preference,
                                onDefaultItemClicked,
                                rowModifier,
                            )
                        }
                        is PreferenceItem.Switch -> {
                            PreferenceSwitchComposable(
                                preference,
                                onSwitchItemClicked,
                                rowModifier,
                            )
                        }
                        is PreferenceItem.PreferenceList -> {
                            PreferenceListComposable(
                                preference,
                                onListItemClicked,
                                rowModifier,
                            )
                        }
                    }
                }
                HorizontalDivider(color = SettingsTheme.colors.separatorColor)
            }
        }

        item {
            // Shows the version name and code that the fragment reads from HermesInfoProvider.
            SettingsFooterComposable(
                versionName = versionName,
                versionCode = versionCode,
                modifier =
                    Modifier
                        .background(color = SettingsTheme.colors.fragmentBackgroundColor)
                        .fillMaxWidth()
                        .padding(
                            all = 24.dp,
                        ),
            )
        }
    }
}

/**
 * Builds one category per item kind, the third with a null title, and all callbacks do nothing.
 * The parameter provider supplies each AccountInfoState to show.
 */
@Composable
private fun SettingsScreenPreview(
    @PreviewParameter(AccountInfoStatePreviewParameterProvider::class) state: AccountInfoState,
) {
    val list =
        listOf(
            PreferenceCategory(
                "Title 1",
                preferences =
                    listOf(
                        PreferenceItem.Default(
                            title = "Default title",
                            description = "Default description",
                            startIcon = R.drawable.logo_oblera_large_media,
                            action = {},
                        ),
                    ),
            ),
            PreferenceCategory(
                title = "Title 2",
                icon = R.drawable.logo_oblera_large_media,
                preferences =
                    listOf(
                        PreferenceItem.Switch(
                            title = "Switch title",
                            description = "Switch description",
                            key = "Key",
                            isChecked = false,
                            action = {},
                        ),
                    ),
            ),
            PreferenceCategory(
                title = null,
                preferences =
                    listOf(
                        PreferenceItem.PreferenceList(
                            title = "PreferenceList title",
                            description = "Switch description",
                            items =
                                listOf(
                                    ListItem(1, "ListItem title 1"),
                                    ListItem(2, "ListItem title 2"),
                                ),
                            selectedItemId = 1,
                            itemActionClickListener = {},
                            menuActionClickListener = {},
                        ),
                    ),
            ),
        )

    // Uses the default preview colors and no theme config, matching the empty-Optional path in the
    // fragment.
    SettingsThemeComposable(BaseMaterial3ThemeColors.previewDefault(), themeConfig = null) {
        SettingsScreen(
            accountInfo = state,
            scrollToTop = false,
            scrollToTopFinished = {},
            preferences = list,
            versionName = "A163.1",
            versionCode = 91374683L,
            onDefaultItemClicked = {},
            onSwitchItemClicked = {},
            onListItemClicked = {},
            onLoginButtonClick = {},
            onLogoutButtonClick = {},
        )
    }
}

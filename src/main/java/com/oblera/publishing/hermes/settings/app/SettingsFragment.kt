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
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SettingsFragment : Fragment(), ToolbarHost, ScrollableToTop {
    @Inject
    lateinit var settingsViewModelFactory: SettingsViewModelFactory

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

    private val settingsViewModel: SettingsViewModel by viewModels { settingsViewModelFactory }

    /**
     * A new id for every fragment instance, including one recreated after a configuration change.
     */
    internal val pulseScreenId = UUID.randomUUID().toString()

    companion object {
        const val TAG = "SettingsFragment"
    }

    /**
     * Lazy because getString needs an attached context, which the fragment lacks when it is
     * constructed.
     */
    override val screenToolbarState by lazy {
        MutableStateFlow(
            ToolbarScreenState.Simple(
                title = getString(R.string.settings),
            )
        )
    }

    /**
     * Held as fields so SettingsScreen receives the same callback instances on every
     * recomposition.
     */
    private val onDefaultItemClicked: (PreferenceItem.Default) -> Unit = { itemDefault ->
        settingsViewModel.onPreferenceItemDefaultChanged(itemDefault)
    }

    private val onSwitchItemClicked: (PreferenceItem.Switch) -> Unit = { itemSwitch ->
        settingsViewModel.onPreferenceItemSwitchChanged(itemSwitch)
    }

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
                // Closes the dialog as soon as a choice is made; there is no confirm button.
                dialog.dismiss()
            }
            setNegativeButton(R.string.list_component_cancel) { dialog, _ ->
                dialog.cancel()
            }
            create().show()
        }
    }

    private val onLoginButtonClick: () -> Unit = {
        Tracker.track(
            AccountItemClickEvent("login")
        )
        val context = requireContext()
        startActivity(loginIntentCreator.createIntent(context))
    }

    private val onLogoutButtonClick: () -> Unit = { settingsViewModel.logout() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields must be injected before super.onCreate, because restoring state there can already
        // create the view model through settingsViewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {

            setContent {
                val accountInfo by settingsViewModel.accountInfoState.collectAsStateWithLifecycle()
                val preferences by settingsViewModel.preferencesState.collectAsStateWithLifecycle()
                val scrollToTop by settingsViewModel.scrollToTop.collectAsStateWithLifecycle()
                // Null when no SettingsThemeConfig is bound, leaving SettingsThemeComposable
                // without a theme config.
                val hermesThemeConfig = settingsThemeConfig.getOrNull()

                SettingsThemeComposable(baseMaterialThemeColors, themeConfig = hermesThemeConfig) {

                    SettingsScreen(
                        accountInfo = accountInfo,
                        scrollToTop = scrollToTop,
                        scrollToTopFinished = remember(this@SettingsFragment) { { settingsViewModel.scrollToTopFinished()} },
                        preferences = preferences,
                        versionName = infoProvider.getVersionName(),
                        versionCode = infoProvider.getVersionCode(),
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
        // The block starts each time the view reaches RESUMED and is cancelled when it drops
        // below, so observeSettings only runs while the screen is in front.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeSettings(this@SettingsFragment)
            }
        }
    }

    /**
     * Runs every time the fragment stops, so topics are synced on each trip to the background as
     * well as on leaving the screen.
     */
    override fun onStop() {
        super.onStop()
        // Runs in the application scope so the sync outlives this fragment.
        applicationScopeProvider.applicationScope.launch {
            pushTopicRepository.syncPushTopics()
        }
    }

    override fun scrollToTop() {
        settingsViewModel.scrollToTop()
    }

    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}

/*
 * Shows push notification topic settings as a Compose screen inside a fragment with a simple
 * titled toolbar. Dependencies are injected in onCreate, and onCreateView passes the view model,
 * theme values and company name to the composable. Switch toggles go straight to the view model's
 * updateLocalTopic. Topics are refreshed when the view is created and again on each resume, and
 * every stop enqueues a one-time topic sync work. The enable-notifications action opens the
 * system's notification settings for this app, but only on Android O or newer and only while
 * notifications are off.
 */
package com.oblera.publishing.hermes.settings.push

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.oblera.publishing.hermes.cogwheel.di.CompanyName
import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull

internal class PushSettingsFragment : Fragment(), ToolbarHost {

    @Inject
    lateinit var pushSettingsViewModelFactory: PushSettingsViewModelFactory

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    @field:CompanyName
    lateinit var companyName: String

    @Inject
    lateinit var settingsThemeConfig: Optional<SettingsThemeConfig>

    @Inject
    lateinit var baseMaterialThemeColors: BaseMaterial3ThemeColors

    /**
     * viewModels reads the factory lazily on first access, so the injected factory must already be
     * set by then.
     */
    private val viewModel: PushSettingsViewModel by viewModels { pushSettingsViewModelFactory }

    /**
     * Lazy because getString needs an attached context; the title is built on first read.
     */
    override val screenToolbarState: MutableStateFlow<ToolbarScreenState.Simple> by lazy {
        MutableStateFlow(
            ToolbarScreenState.Simple(
                title = getString(R.string.notification_settings)
            )
        )
    }

    @Inject
    lateinit var pushTopicsSyncWorkerCreator: PushTopicsSyncWorkerCreator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are filled before anything
        // during creation reads them; reading one earlier throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PushSettingsFragmentComposable(
                    viewModel,
                    baseMaterialThemeColors = baseMaterialThemeColors,
                    settingsThemeConfig.getOrNull(),
                    companyName,
                    onEnableNotificationsClick = ::onEnableNotificationsClick,
                    onSwitchToggle = viewModel::updateLocalTopic
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refreshTopics()
    }

    override fun onResume() {
        super.onResume()
        // Also reloads topics after the user returns, for example from the system settings opened
        // below.
        viewModel.refreshTopics()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, whether or not a topic changed.
        pushTopicsSyncWorkerCreator.enqueuePushSyncOneTimeWork()
    }

    private fun onEnableNotificationsClick() {
        val enabled = pushManager.arePushNotificationsEnabled()
        // ACTION_APP_NOTIFICATION_SETTINGS exists from API 26; below that, or with notifications
        // already enabled, the click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !enabled) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }
            startActivity(intent)
        }
    }

}

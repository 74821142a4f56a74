/*
 * An onboarding fragment screen that shows push topics the user can toggle, then sends them to
 * grant notifications before the screen finishes. onCreateView inflates the binding and fills in
 * the header text asynchronously. onViewCreated moves the header and description views into a
 * Compose list that is driven by the view model's state. The go-to button syncs topics, then picks
 * one of three paths by API level and whether notifications are enabled: request the permission,
 * open system settings, or finish at once. The settingsDisplayed flag is set on leaving for the
 * permission dialog or settings, and the next onResume uses it to finish the screen.
 */
package com.oblera.publishing.onboarding.screen.push

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.themecompose.Material3ThemeComposable
import com.oblera.publishing.hermes.ui.common.utils.removeFromParent
import com.oblera.publishing.onboarding.core.BaseOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenController
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.databinding.PushScreenBinding
import com.oblera.publishing.onboarding.ui.IndicatorCreator
import kotlinx.coroutines.launch

class PushScreen(
    screenController: ScreenController,
    screenStateEvent: ScreenStateEventEmitter,
    private val pushScreenViewModelProviderFactory: PushScreenViewModelProviderFactory,
    private val indicatorCreator: IndicatorCreator,
    private val baseMaterial3ThemeColors: BaseMaterial3ThemeColors,
    private val headerProvider: PushScreenHeaderProvider?,
) : BaseOnboardingScreen(screenStateEvent, screenController) {

    private var _binding: PushScreenBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PushScreenBinding.inflate(inflater, container, false)
        viewLifecycleOwner.lifecycleScope.launch {
            // A null title leaves the header with whatever text the layout already gives it.
            headerProvider?.provideTitle()?.let { binding.header.setText(it) }
        }

        return binding.root
    }

    private val viewModel: PushScreenViewModel by viewModels { pushScreenViewModelProviderFactory }

    /**
     * Registered at property initialisation because the Activity Result API requires registration
     * before the fragment is started. The grant result is ignored, so denial and approval both
     * lead to finishing on the next resume.
     */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            settingsDisplayed = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A View can have only one parent, so both views are detached here before AndroidView
        // re-hosts them inside the Compose content.
        binding.header.removeFromParent()
        binding.description.removeFromParent()
        binding.composeView.setContent {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            Material3ThemeComposable(baseMaterial3ThemeColors) {
                // An empty topic list is treated as still loading and shows only a spinner.
                if (uiState.value.topics.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.width(64.dp))
                    }
                } else {
                    PushScreenComposable(
                        pushScreenUi = uiState.value,
                        onCheckedChange = { viewModel.onCheckedChange(it) },
                        header = { AndroidView(factory = { binding.header }) },
                        footer = { AndroidView(factory = { binding.description }) },
                    )
                }
            }
        }
        binding.goToPushes.setOnClickListener {
            viewModel.syncPushTopics()
            onGoToPushSettingsClicked()
        }
        binding.skip.setOnClickListener { finishScreen(skipped = true) }
        indicatorCreator.createIndicator(binding.indicatorContainer, getIndicatorInfo())
    }

    private fun onGoToPushSettingsClicked() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, and the app notification
        // settings action exists from API 26.
        val hasTiramisuOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        val hasOreoOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        val areNotificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // On API 33 and above with notifications off, the system permission dialog is shown
        // instead of the settings screen.
        if (hasTiramisuOrHigher && !areNotificationsEnabled) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else if (hasOreoOrHigher && !areNotificationsEnabled) {
            val settingsIntent =
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                }
            // Set before leaving so that returning from settings resumes this fragment and
            // finishes it.
            settingsDisplayed = true
            startActivity(settingsIntent)
        } else {
            // Reached when notifications are already enabled, or below API 26 when neither prompt
            // is available.
            finishScreen()
        }
    }

    private var settingsDisplayed = false

    override fun onResume() {
        super.onResume()
        if (settingsDisplayed) {
            // Cleared before finishing so a later resume does not finish the screen a second time.
            settingsDisplayed = false
            finishScreen()
        }
    }

    override fun onDestroyView() {
        // Dropped before super so the fragment holds no views after its view hierarchy is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }
}

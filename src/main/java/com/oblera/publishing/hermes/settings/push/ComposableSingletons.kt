/*
 * Keeps fixed composable lambdas for the push-settings UI as object properties, so each lambda is
 * created once and reused wherever it is referenced. Some are real building blocks, such as list
 * dividers, the data-controller block and the enable-notifications label. Others wrap the
 * notification views with hard-coded demo data and no-op callbacks.
 */
package com.oblera.publishing.hermes.settings.push

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsTheme

@Suppress("detekt:FunctionNaming")
internal object ComposableSingletons {
    internal object PushSettingsComposables {
        /**
         * The LazyItemScope receiver lets this lambda be passed directly as item content inside a
         * lazy list.
         */
        val horizontalDividerItem: @Composable LazyItemScope.() -> Unit =
            {
                HorizontalDivider(
                    color = colorResource(R.color.preference_category_separator_color),
                )
            }
        /**
         * This is the lazy-list item form of the data-controller block, and dataControllerContent
         * renders the same composable outside a list.
         */
        val dataControllerItem: @Composable LazyItemScope.() -> Unit =
            {
                DataControllerComposable()
            }
        /**
         * The text color comes from the settings theme's account-info login button tint rather
         * than a color resource.
         */
        val enableNotificationsText: @Composable (() -> Unit) =
            {
                Text(
                    text = stringResource(id = R.string.enable_notifications),
                    color = SettingsTheme.accountInfo.loginButtonTintColor,
                )
            }

        /**
         * Clicking enable here does nothing, and the company name is a fixed demo string.
         */
        val disabledNotifications: @Composable (() -> Unit) =
            {
                DisabledNotificationsComposable(
                    companyName = "Demo News",
                    onEnableNotificationsClick = {},
                )
            }

        /**
         * The switch has no action and its toggle callback ignores both arguments, so flipping it
         * triggers nothing.
         */
        val pushPreferenceSwitch: @Composable (() -> Unit) =
            {
                PushPreferenceSwitchComposable(
                    preference =
                        PreferenceItem.Switch(
                            key = "test_key",
                            title = "Breaking News",
                            isChecked = true,
                            action = null,
                        ),
                    onSwitchToggle = { _, _ -> },
                )
            }

        /**
         * This has no receiver, so it can be used where a plain composable lambda is expected.
         */
        val dataControllerContent: @Composable (() -> Unit) =
            {
                DataControllerComposable()
            }

        /**
         * Every state flag is off and both callbacks are no-ops. The two switch keys must stay
         * distinct.
         */
        val pushSettingsScreen: @Composable (() -> Unit) =
            {
                PushSettingsScreenComposable(
                    isLoading = false,
                    isError = false,
                    isDisabled = false,
                    preferences = listOf(
                        PreferenceItem.Switch(
                            key = "breaking",
                            title = "Breaking News",
                            isChecked = true,
                            action = null,
                        ),
                        PreferenceItem.Switch(
                            key = "sports",
                            title = "Sports",
                            isChecked = false,
                            action = null,
                        ),
                    ),
                    companyName = "Demo News",
                    onEnableNotificationsClick = {},
                    onSwitchToggle = { _, _ -> },
                )
            }
    }
}

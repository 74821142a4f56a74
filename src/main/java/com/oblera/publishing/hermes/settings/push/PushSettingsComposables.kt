/*
 * Renders the push-notification settings screen with Jetpack Compose.
 * PushSettingsFragmentComposable collects four state flows from PushSettingsViewModel, wraps the
 * screen in SettingsThemeComposable, and passes the values to PushSettingsScreenComposable. That
 * composable shows one of four things: a spinner, an error message, an enable-notifications
 * prompt, or the list of switches. Taps on switches and on the enable button change no state here;
 * they only pass the preference key and the requested value, or the click, to the caller's
 * callbacks. A switch therefore changes only after the view model emits new data. Private previews
 * render each piece with default preview theme colors.
 */
package com.oblera.publishing.hermes.settings.push

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.app.compose.SettingsButtonComposable
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
fun PushSettingsScreenComposable(
    isLoading: Boolean,
    isError: Boolean,
    isDisabled: Boolean,
    preferences: List<PreferenceItem.Switch>?,
    companyName: String,
    onEnableNotificationsClick: () -> Unit,
    onSwitchToggle: (String, Boolean) -> Unit,
) {
    // The order of the branches decides which state wins: loading beats error, and error beats
    // disabled. For example, isLoading = true with isError = true shows only the spinner. In the
    // else branch a null preferences list draws nothing at all.
    when {
        isLoading -> PushSettingsProgressComposable()
        isError -> PushSettingsErrorComposable()
        isDisabled -> DisabledNotificationsComposable(companyName, onEnableNotificationsClick)
        else -> preferences?.let { PushPreferencesComposable(it, onSwitchToggle) }
    }
}

/**
 * Shown when notifications are off. It explains why they are wanted and offers a button that only
 * forwards the click to onEnableNotificationsClick.
 */
@Composable
fun DisabledNotificationsComposable(
    companyName: String,
    onEnableNotificationsClick: () -> Unit
) = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    // The Box centres this column vertically on the full screen, while the column centres its
    // children horizontally inside 16dp of padding.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // companyName is the format argument of the rationale string, so the shown company name
        // comes from the caller, not from resources.
        Text(
            text = stringResource(
                id = R.string.enable_notifications_rationale,
                companyName
            ),
            modifier = Modifier.fillMaxWidth(),
            color = SettingsTheme.colors.text,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        SettingsButtonComposable({ onEnableNotificationsClick() }) {
            Text(text = stringResource(R.string.enable_push_notifications_cta))
        }
    }
}

@Composable
fun PushSettingsProgressComposable() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
fun PushSettingsErrorComposable() {
    // A single themed message is shown for any error, with no retry action on this screen.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.missing_preferences_error),
            color = SettingsTheme.colors.text
        )
    }
}

@Composable
fun PushPreferencesComposable(
    preferences: List<PreferenceItem.Switch>,
    onSwitchToggle: (String, Boolean) -> Unit,
) {
    // Items are keyed by preference.key, so a row keeps its remembered state when the list
    // changes. LazyColumn needs these keys to be unique.
    LazyColumn {
        items(items = preferences, key = { it.key }) { preference ->
            PushPreferenceSwitchComposable(preference, onSwitchToggle)
        }
        // The data-controller footer and a 64dp spacer always follow the last switch. The spacer
        // leaves empty room at the bottom after scrolling.
        item { DataControllerComposable() }
        item { Spacer(modifier = Modifier.height(64.dp)) }
    }
}

@Composable
fun PushPreferenceSwitchComposable(
    preference: PreferenceItem.Switch,
    onSwitchToggle: (String, Boolean) -> Unit,
) {
    // Remembered so the same interaction source, and with it the ripple state, lasts across
    // recompositions of this row.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole row is the click target and is at least 48dp tall. A click asks for the opposite
    // of the current value: a row with isChecked = true calls onSwitchToggle(key, false).
    Row(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClick = { onSwitchToggle(preference.key, !preference.isChecked) }
        )
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(
                top = 12.dp,
                bottom = 12.dp,
                start = 16.dp,
                end = 16.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the switch does not use, which keeps the switch
        // at the end. maxLines = 1 keeps long titles on a single line.
        Text(
            text = preference.title,
            modifier = Modifier.weight(1f),
            color = SettingsTheme.colors.text,
            fontSize = 16.sp,
            maxLines = 1
        )
        // onCheckedChange = null leaves the Switch with no click handling of its own, so taps on
        // it are handled by the row's clickable. The checked value only reflects
        // preference.isChecked.
        Switch(checked = preference.isChecked, onCheckedChange = null)
    }
}

@Composable
fun DataControllerComposable() {
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The app name and the is_a_part_of text are joined with one space between them, and the
        // line uses a fixed neutral resource color instead of the theme text color.
        Text(
            text = stringResource(R.string.app_name) + " " + stringResource(R.string.is_a_part_of),
            color = colorResource(R.color.base_color_neutral_6)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // contentDescription is null, so accessibility services treat the logo as decoration.
        Image(
            painter = painterResource(R.drawable.logo_oblera),
            contentDescription = null,
            modifier = Modifier.height(18.dp)
        )
    }
}

/**
 * Connects PushSettingsViewModel to the screen. Each observed flow triggers a recomposition
 * whenever it emits, and the two callbacks are passed through unchanged.
 */
@Composable
fun PushSettingsFragmentComposable(
    pushSettingsViewModel: PushSettingsViewModel,
    baseMaterialThemeColors: BaseMaterial3ThemeColors,
    config: SettingsThemeConfig?,
    companyName: String,
    onEnableNotificationsClick: () -> Unit,
    onSwitchToggle: (String, Boolean) -> Unit,
) {
    val isLoading by pushSettingsViewModel.loadingState.collectAsState()
    val hasError by pushSettingsViewModel.errorState.collectAsState()
    val preferences by pushSettingsViewModel.dataState.collectAsState()
    // The view model's emptyState is what drives the disabled-notifications prompt.
    val isDisabled by pushSettingsViewModel.emptyState.collectAsState()
    // config may be null and is handed to the theme as is. The whole screen, including the error
    // and footer text, reads SettingsTheme colors from inside this wrapper.
    SettingsThemeComposable(baseMaterialThemeColors, themeConfig = config) {
        // The last two arguments are positional after named ones, which Kotlin accepts only
        // because they stay in their declared positions.
        PushSettingsScreenComposable(
            isLoading = isLoading,
            isError = hasError,
            isDisabled = isDisabled,
            preferences = preferences,
            companyName = companyName,
            onEnableNotificationsClick,
            onSwitchToggle,
        )
    }
}

@Preview(showSystemUi = true)
@Composable
private fun DisabledNotificationsComposablePreview() {
    // Each preview builds its own config from previewDefault colors, so it renders without a view
    // model or any injected theme.
    val config =
        SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        )
    SettingsThemeComposable(BaseMaterial3ThemeColors.previewDefault(), false, config) {
        DisabledNotificationsComposable(
            onEnableNotificationsClick = {},
            companyName = "Wisey News"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PushPreferenceSwitchComposablePreview() {
    val config =
        SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        )
    SettingsThemeComposable(BaseMaterial3ThemeColors.previewDefault(), false, config) {
        // Shows a single checked row; the toggle callback does nothing, so tapping it in a preview
        // never changes the switch.
        PushPreferenceSwitchComposable(
            preference =
                PreferenceItem.Switch(
                    key = "galaxy_essentials_news_weekly_debate",
                    title = "All News",
                    isChecked = true,
                    action = null
                ),
            onSwitchToggle = { _, _ -> }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DataControllerComposablePreview() {
    val config =
        SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        )
    SettingsThemeComposable(BaseMaterial3ThemeColors.previewDefault(), false, config) {
        DataControllerComposable()
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PushSettingsScreenComposablePreview() {
    val config =
        SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        )
    SettingsThemeComposable(BaseMaterial3ThemeColors.previewDefault(), false, config) {
        // All state flags are false so the when expression reaches the list branch. The sample
        // keys are distinct, as the LazyColumn keys require.
        PushSettingsScreenComposable(
            isLoading = false,
            isError = false,
            isDisabled = false,
            preferences =
                listOf(
                    PreferenceItem.Switch(
                        key = "galaxy_essentials_news_weekly_debate",
                        title = "All News",
                        isChecked = true,
                        action = null
                    ),
                    PreferenceItem.Switch(
                        key = "galaxy_essentials_news_mobile",
                        title = "Top News",
                        isChecked = true,
                        action = null
                    ),
                    PreferenceItem.Switch(
                        key = "galaxy_essentials_inspect_sport_news",
                        title = "Sports",
                        isChecked = false,
                        action = null
                    ),
                    PreferenceItem.Switch(
                        key = "galaxy_essentials_innovate_technology_news",
                        title = "Technology",
                        isChecked = true,
                        action = null
                    ),
                    PreferenceItem.Switch(
                        key = "galaxy_essentials_news_culture",
                        title = "Culture",
                        isChecked = true,
                        action = null
                    ),
                    PreferenceItem.Switch(
                        key = "galaxy_essentials_inspect_games_news",
                        title = "Games",
                        isChecked = true,
                        action = null
                    ),
                ),
            companyName = "Wisey News",
            onEnableNotificationsClick = {},
            onSwitchToggle = { _, _ -> }
        )
    }
}

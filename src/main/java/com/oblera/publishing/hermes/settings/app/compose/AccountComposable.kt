/*
 * Renders the account section of the settings screen from an AccountInfoState: a centered login
 * button when logged out, or a row with an icon, name, subscription line and optional logout
 * button when logged in. AccountComposable picks the branch and passes its modifier and click
 * callbacks straight through, holding no state of its own. Colors come from
 * SettingsTheme.accountInfo, and the previews wrap each layout in SettingsThemeComposable to
 * supply that theme.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.account.state.AccountInfoState
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
fun AccountComposable(
    accountInfoState: AccountInfoState,
    onLoginButtonClick: () -> Unit,
    onLogoutButtonClick: () -> Unit,
    showLogoutButton: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // Only one branch renders, and it receives the caller's modifier, so outer sizing and padding
    // apply equally to the login box and the logged-in row.
    when (accountInfoState) {
        is AccountInfoState.LoggedOut -> LoggedOutComposable(onLoginButtonClick, modifier)
        is AccountInfoState.UserData ->
            LoggedIn(
                data = accountInfoState,
                onLogoutButtonClick = onLogoutButtonClick,
                modifier = modifier,
                showLogoutButton = showLogoutButton,
            )
    }
}

@Composable
fun LoggedOutComposable(
    onLoginButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The button is centered inside whatever bounds the caller's modifier gives the Box.
        SettingsButtonComposable(onLoginButtonClick) { Text(text = stringResource(R.string.spid_log_in)) }
    }
}

@Composable
private fun LoggedIn(
    data: AccountInfoState.UserData,
    onLogoutButtonClick: () -> Unit,
    showLogoutButton: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's 16dp start padding comes before its clip in the chain, so it sits outside the
        // 44dp circle rather than shrinking it.
        AccountIcon(Modifier.padding(start = 16.dp))
        Spacer(Modifier.width(16.dp))
        // The weight makes the details column take whatever width is left after the icon, both
        // spacers and the button, so a long name squeezes the text instead of pushing the logout
        // button out of the row.
        AccountDetails(data, Modifier.weight(1F))
        Spacer(Modifier.width(16.dp))
        // With the button hidden, the 16dp spacer above still stays, so the row ends with that gap
        // after the details.
        if (showLogoutButton) {
            LogoutButton(onLogoutButtonClick, Modifier.padding(end = 32.dp))
        }
    }
}

@Composable
private fun AccountIcon(modifier: Modifier = Modifier) {
    // The background is drawn after the clip, so it fills a circle; size fixes that circle at 44dp
    // whatever the caller's modifier asks for beyond padding.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .background(SettingsTheme.accountInfo.iconCircleColor)
                .size(44.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The tint repaints the drawable in the theme's icon color; the null contentDescription
        // marks the image as decorative for accessibility services.
        val colorFilter = ColorFilter.tint(SettingsTheme.accountInfo.iconColor)
        Image(
            painter = painterResource(R.drawable.ic_account_user),
            contentDescription = null,
            colorFilter = colorFilter,
        )
    }
}

@Composable
private fun AccountDetails(
    data: AccountInfoState.UserData,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val subscriptionText = getSubscriptionText(data)
        Text(
            text = data.userName,
            color = SettingsTheme.accountInfo.nameColor,
            fontSize = 16.sp,
        )
        Text(
            text = subscriptionText,
            color = SettingsTheme.accountInfo.subscriptionText,
            fontSize = 14.sp,
        )
    }
}

/**
 * A composable because stringResource needs composition. A Subscribed user with a null
 * subscriptionName gets the generic subscriber string, and every other UserData gets the
 * no-subscription string; the preview with subscriptionName "Subscription" shows exactly that
 * name.
 */
@Composable
private fun getSubscriptionText(data: AccountInfoState.UserData) =
    when (data) {
        is AccountInfoState.UserData.Subscribed -> data.subscriptionName ?: stringResource(R.string.spid_subscriber)
        else -> stringResource(R.string.spid_no_subscription)
    }

@Composable
private fun LogoutButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clicks go straight to the callback with no confirmation step here.
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) { Text(text = stringResource(R.string.spid_log_out)) }
}

@PreviewScreens
@Composable
private fun AccountViewPreview() =
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()),
    ) {
        // A no-op login callback is enough, since the preview only shows the layout.
        LoggedOutComposable({})
    }

@PreviewScreens
@Composable
private fun AccountViewSubscriberLoggedInPreview() =
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()),
    ) {
        // Covers the path where getSubscriptionText returns the named subscription, with the
        // logout button shown.
        LoggedIn(
            AccountInfoState.UserData.Subscribed(
                userName = "Logged Person",
                subscriptionName = "Subscription",
            ),
            {},
            true,
        )
    }

@PreviewScreens
@Composable
private fun AccountViewNonSubscriberLoggedInPreview() =
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()),
    ) {
        // Covers the else branch, so the second line shows the no-subscription string.
        LoggedIn(
            AccountInfoState.UserData.NotSubscribed(
                userName = "Logged Person",
            ),
            {},
            true,
        )
    }

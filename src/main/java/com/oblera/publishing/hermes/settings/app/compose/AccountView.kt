/*
 * Renders the account section of a settings screen from an AccountInfoState: a centred login
 * button when logged out, or a row with an icon, the user's name, a subscription label and a
 * logout button when user data is present. AccountView is the public entry point. It picks a
 * layout from the state and passes the click callbacks down unchanged, so the caller handles all
 * login and logout work. Colours for the logged-in row are read from SettingsTheme.accountInfo,
 * and the previews wrap each call in a SettingsTheme built from a default SettingsThemeConfig.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.account.state.AccountInfoState
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.ui.common.view.compose.ThemePreviews

import java.util.Optional

@Composable
public fun AccountView(
    accountInfoState: AccountInfoState,
    onLoginButtonClick: () -> Unit,
    onLogoutButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to whichever branch is chosen, so size or padding set from
    // outside applies to both layouts.
    when (accountInfoState) {
        is AccountInfoState.LoggedOut -> LoggedOut(onLoginButtonClick, modifier)
        is AccountInfoState.UserData -> LoggedIn(accountInfoState, onLogoutButtonClick, modifier)
    }
}

@Composable
private fun LoggedOut(onLoginButtonClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Button(
            onClick = onLoginButtonClick,
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.base_color_primary_0),
            ),
        ) {
            Text(
                text = stringResource(R.string.spid_log_in),
                style = MaterialTheme.typography.button.copy(color = Color.White),
            )
        }
    }
}

@Composable
private fun LoggedIn(
    data: AccountInfoState.UserData,
    onLogoutButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's start padding and the logout button's end padding are set here rather than in
        // the row modifier, so the two sides differ: 16dp before the icon and 32dp after the
        // button.
        AccountIcon(Modifier.padding(start = 16.dp))
        Spacer(modifier = Modifier.width(16.dp))
        // Weight 1f lets the name and subscription column take all the width left after the icon,
        // the two fixed 16dp spacers and the button, which keeps the logout button at the row's
        // end.
        AccountDetails(data, Modifier.weight(1f))
        Spacer(modifier = Modifier.width(16.dp))
        LogoutButton(onLogoutButtonClick, Modifier.padding(end = 32.dp))
    }
}

@Composable
private fun AccountIcon(modifier: Modifier = Modifier) {
    // Modifier order matters here: the incoming padding is applied before clip and background, so
    // it stays outside the 44dp tinted circle instead of shrinking it.
    Box(
        modifier = modifier.clip(CircleShape).background(SettingsTheme.accountInfo.iconCircleColor)
            .size(44.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_account_user),
            contentDescription = null,
            colorFilter = ColorFilter.tint(SettingsTheme.accountInfo.iconColor),
        )
    }
}

@Composable
private fun AccountDetails(data: AccountInfoState.UserData, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val subscriptionText = getSubscriptionText(data)
        Text(
            text = data.name,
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
 * It is composable only because stringResource needs a composition to read resources.
 */
@Composable
private fun getSubscriptionText(data: AccountInfoState.UserData): String {
    // A Subscribed user with a null subscriptionName gets the generic subscriber string, and any
    // other UserData gets the no-subscription string. For example, Subscribed("Alex Example",
    // "Hermes Basic") shows "Hermes Basic".
    return if (data is AccountInfoState.UserData.Subscribed) {
        data.subscriptionName ?: stringResource(R.string.spid_subscriber)
    } else {
        stringResource(R.string.spid_no_subscription)
    }
}

@Composable
private fun LogoutButton(onLogoutButtonClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(
        onClick = onLogoutButtonClick,
        modifier = modifier,
    ) {
        Text(text = stringResource(R.string.spid_log_out_menu_option))
    }
}

@Composable
private fun AccountViewPreview() {
    SettingsTheme(themeConfig = Optional.of(SettingsThemeConfig())) {
        AccountView(AccountInfoState.LoggedOut, {}, {})
    }
}

@ThemePreviews
@Composable
private fun AccountViewSubscriberLoggedInPreview() {
    SettingsTheme(themeConfig = Optional.of(SettingsThemeConfig())) {
        AccountView(AccountInfoState.UserData.Subscribed("Alex Example", "Hermes Basic"), {}, {})
    }
}

@ThemePreviews
@Composable
private fun AccountViewNonSubscriberLoggedInPreview() {
    SettingsTheme(themeConfig = Optional.of(SettingsThemeConfig())) {
        // Shows the non-subscribed branch of getSubscriptionText. The previews above cover the
        // logged-out state and a subscriber with a named plan.
        AccountView(AccountInfoState.UserData.NonSubscribed("Alex Example"), {}, {})
    }
}

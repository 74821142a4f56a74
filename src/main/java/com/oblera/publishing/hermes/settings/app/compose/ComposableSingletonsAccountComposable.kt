/*
 * Keeps five composable lambdas as vals of a singleton object, so each is built once when the
 * object initializes and the same instance is returned on every access. The first two draw the
 * login and logout labels, reading strings from resources and colors from
 * SettingsTheme.accountInfo during composition. The last three render AccountComposable for each
 * account state with empty click handlers.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.account.state.AccountInfoState
import com.oblera.publishing.hermes.settings.theme.SettingsTheme

// Shared composable content for the account section and its previews.
object ComposableSingletonsAccountComposable {
  /**
   * Centers an icon and a label on both axes. The icon's tint and the text color both come from
   * loginButtonTintColor, so they always match.
   */
  internal val loginRowLambda: @Composable () -> Unit = {
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // With a null contentDescription, accessibility services skip the icon, and only the log_in
      // text is read.
      Image(
        painter = painterResource(R.drawable.ic_account_user),
        contentDescription = null,
        colorFilter = ColorFilter.tint(SettingsTheme.accountInfo.loginButtonTintColor)
      )
      Spacer(modifier = Modifier.width(12.dp))
      Text(
        text = stringResource(R.string.log_in),
        color = SettingsTheme.accountInfo.loginButtonTintColor,
        fontSize = 16.sp
      )
    }
  }

  /**
   * The RowScope receiver means this can only be invoked inside a row-like scope, such as a
   * Material button's content slot. It uses logoutTextColor rather than the login tint.
   */
  internal val logOutTextLambda: @Composable (RowScope.() -> Unit) = {
    Text(
      text = stringResource(R.string.log_out),
      color = SettingsTheme.accountInfo.logoutTextColor
    )
  }

  internal val loggedOutAccountLambda: @Composable (() -> Unit) = {
    AccountComposable(
      accountInfoState = AccountInfoState.LoggedOut,
      onLoginButtonClick = {},
      onLogoutButtonClick = {}
    )
  }

  /**
   * Subscribed carries a user name and a subscription name, while NotSubscribed below carries only
   * the user name.
   */
  internal val subscribedAccountLambda: @Composable (() -> Unit) = {
    AccountComposable(
      accountInfoState = AccountInfoState.UserData.Subscribed(
        userName = "name",
        subscriptionName = "subscription name"
      ),
      onLoginButtonClick = {},
      onLogoutButtonClick = {}
    )
  }

  internal val notSubscribedAccountLambda: @Composable (() -> Unit) = {
    AccountComposable(
      accountInfoState = AccountInfoState.UserData.NotSubscribed(
        userName = "name"
      ),
      onLoginButtonClick = {},
      onLogoutButtonClick = {}
    )
  }
}

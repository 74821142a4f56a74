/*
 * Feeds a Compose preview the account states it is drawn in, one preview per value.
 */
package com.oblera.publishing.hermes.settings.app

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.oblera.publishing.hermes.settings.account.state.AccountInfoState

/** The account states the settings preview is drawn in. */
class AccountInfoStatePreviewParameterProvider : PreviewParameterProvider<AccountInfoState> {
    /**
     * Has one value for each concrete kind of AccountInfoState. A Subscribed with a null
     * subscription name is not among them.
     */
    override val values: Sequence<AccountInfoState> = sequenceOf(
        AccountInfoState.LoggedOut,
        AccountInfoState.UserData.Subscribed("Alex Example", "Digital"),
        AccountInfoState.UserData.NotSubscribed("Alex Example"),
    )
}

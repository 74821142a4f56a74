package com.oblera.publishing.hermes.settings.account.state

/** What the settings' account block shows: a login button, or the logged-in user with their subscription. */
sealed class AccountInfoState {
    object LoggedOut : AccountInfoState()

    sealed class UserData(open val userName: String) : AccountInfoState() {
        /** A null subscription name shows the generic subscriber label. */
        data class Subscribed(override val userName: String, val subscriptionName: String?) : UserData(userName)

        data class NotSubscribed(override val userName: String) : UserData(userName)
    }
}

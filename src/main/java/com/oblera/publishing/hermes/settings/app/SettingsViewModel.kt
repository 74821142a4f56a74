/*
 * Holds the settings screen's state as three StateFlows: account info, preference categories and a
 * scroll-to-top flag. On construction it starts collecting the authenticator's auth status in
 * viewModelScope. Each emission is mapped to an AccountInfoState, stored, and followed by a
 * preference reload. UI callbacks for preference items run the item's optional action and then
 * reload the list the same way. The scroll flag works as a handshake: scrollToTop raises it and
 * the UI calls scrollToTopFinished to lower it.
 */
package com.oblera.publishing.hermes.settings.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.auth.access.AccountSubscriptionLabelsProvider
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.PreferenceProvider
import com.oblera.publishing.hermes.settings.account.state.AccountInfoState
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.AccountItemClickEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val authenticator: Authenticator,
    private val preferenceProvider: PreferenceProvider,
    private val accountSubscriptionLabelsProvider: AccountSubscriptionLabelsProvider,
) : ViewModel() {
    /**
     * Stays LoggedOut until the first auth status emission has been mapped.
     */
    private val _accountInfoState = MutableStateFlow<AccountInfoState>(AccountInfoState.LoggedOut)
    val accountInfoState: StateFlow<AccountInfoState> = _accountInfoState

    private val _preferencesState = MutableStateFlow(listOf<PreferenceCategory>())
    val preferencesState: StateFlow<List<PreferenceCategory>> = _preferencesState

    /**
     * Stays true until scrollToTopFinished runs; setting true again while it is already true emits
     * nothing, because StateFlow skips equal values.
     */
    private val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean> = _scrollToTop.asStateFlow()

    init {
        initAccountInfo()
    }

    private fun initAccountInfo() {
        authenticator.observeAuthStatus()
            .map {
                when (it) {
                    is UserAuthStatus.LoggedIn -> {
                        // A product subscriber's subscriptionStatus is cast to Subscriber, whose
                        // allowedFeatures choose the subscription label.
                        if (it.user.isProductSubscriber) {
                            AccountInfoState.UserData.Subscribed(
                                userName = it.user.name,
                                subscriptionName = accountSubscriptionLabelsProvider.getSubscriptionName(
                                    (it.user.subscriptionStatus as UserSubscriptionStatus.Subscriber).allowedFeatures
                                )
                            )
                        } else {
                            AccountInfoState.UserData.NotSubscribed(
                                userName = it.user.name
                            )
                        }
                    }

                    else -> AccountInfoState.LoggedOut
                }
            }
            .onEach {
                _accountInfoState.value = it
                // Each auth change starts a fresh preference load, launched separately so this
                // collector does not wait for it.
                refreshPreferences()
            }
            .launchIn(viewModelScope)
    }

    private fun refreshPreferences() {
        // Each call launches its own coroutine, so when loads overlap, the one that finishes last
        // sets the list.
        viewModelScope.launch {
            _preferencesState.value = preferenceProvider.provide()
        }
    }

    fun logout() {
        authenticator.clearSession()
        Tracker.track(AccountItemClickEvent("logout"))
    }

    fun onPreferenceItemDefaultChanged(item: PreferenceItem.Default) {
        // With no action, only the reload happens.
        item.action?.invoke()
        refreshPreferences()
    }

    fun onPreferenceItemSwitchChanged(item: PreferenceItem.Switch) {
        // Passes the toggled value: a switch that is checked now reports false. The item itself is
        // not changed here.
        item.action?.invoke(!item.isChecked)
        refreshPreferences()
    }

    fun onPreferenceListSelectedItemChanged(
        item: PreferenceItem.PreferenceList,
        selectedItemId: Any,
    ) {
        // Hands the chosen id to the optional listener unchanged; the reload then picks up the new
        // selection.
        item.itemActionClickListener?.invoke(
            selectedItemId
        )
        refreshPreferences()
    }

    fun scrollToTop() {
        _scrollToTop.value = true
    }

    fun scrollToTopFinished() {
        _scrollToTop.value = false
    }
}

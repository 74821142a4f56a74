/*
 * Creates the settings view model from injected dependencies. It passes only the access
 * configuration's accountSubscriptionLabelsProvider, not the whole ProductAccessConfiguration.
 */
package com.oblera.publishing.hermes.settings.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.access.ProductAccessConfiguration
import com.oblera.publishing.hermes.settings.PreferenceProvider
import javax.inject.Inject

/** The account block names a subscription as the brand's access products label it. */
class SettingsViewModelFactory @Inject constructor(
    private val authenticator: Authenticator,
    private val preferenceProvider: PreferenceProvider,
    private val productAccessConfiguration: ProductAccessConfiguration,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: every call returns a new SettingsViewModel cast to T. The
     * factory therefore serves requests for SettingsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SettingsViewModel(
            authenticator,
            preferenceProvider,
            productAccessConfiguration.accountSubscriptionLabelsProvider,
        ) as T
}

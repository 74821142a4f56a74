/*
 * Push settings screen state: a data state of switch preference items, which starts as the default
 * state until a load replaces it.
 */
package com.oblera.publishing.hermes.presentation.pushsettings.model

import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState

data class PushSettingsViewState(
    val preferences: DataState<List<PreferenceItem.Switch>> = DataState.Default()
) : ViewState

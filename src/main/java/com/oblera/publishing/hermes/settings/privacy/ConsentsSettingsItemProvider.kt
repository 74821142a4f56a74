/*
 * Builds the settings row for consents, a default preference with a localized title whose click
 * calls the given listener, or does nothing when the listener is null.
 */
package com.oblera.publishing.hermes.settings.privacy

import android.content.Context
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R

class ConsentsSettingsItemProvider(
    private val context: Context,
) {
    fun create(
        onShowConsentsListener: (() -> Unit)?,
    ): PreferenceItem.Default =
        PreferenceItem.Default(
            title = context.getString(R.string.consents_setting),
            action = {
                onShowConsentsListener?.invoke()
            },
        )
}

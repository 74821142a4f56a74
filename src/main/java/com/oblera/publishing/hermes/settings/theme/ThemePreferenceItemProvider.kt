/*
 * Builds the theme entry in settings: a list preference whose options are the dark-mode settings
 * valid for the running Android version, whose subtitle shows the stored choice, and whose
 * selection callback saves the chosen setting and applies it at once. Choices are stored and
 * compared as enum names, so getSelectedValue reads back exactly what the callback writes. The
 * same subtitle lookup labels both the current value and every option.
 */
package com.oblera.publishing.hermes.settings.theme

import android.content.res.Resources
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.settings.ListItem
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.PreferenceItemClickEvent
import com.oblera.publishing.hermes.ui.common.DarkModeSetting

class ThemePreferenceItemProvider(
    private val hermesPreferences: HermesPreferences,
    private val resources: Resources
) {
    fun create(bold: Boolean = false, startIcon: Int? = null, endIcon: Int? = null): PreferenceItem {
        val selectedValue = getSelectedValue()
        // FOLLOW_SYSTEM is removed on P and lower and BATTERY_SAVER above P, so at most one of the
        // two is offered on any device.
        val options = DarkModeSetting.values().filterNot {
            isPOrLower() && it == DarkModeSetting.FOLLOW_SYSTEM || !isPOrLower() && it == DarkModeSetting.BATTERY_SAVER
        }
        val title = resources.getString(R.string.preference_theme_title)
        return PreferenceItem.PreferenceList(
            title,
            getSubtitle(selectedValue),
            bold,
            startIcon,
            endIcon ?: R.drawable.ic_preferences_arrow_forward,
            options.map { ListItem(it.name, getSubtitle(it)) },
            selectedValue.name,
            { selectedItemId ->
                val selectedSetting: DarkModeSetting = DarkModeSetting.valueOf(selectedItemId as String)
                // The enum name is saved before the night mode is applied, so the next create
                // shows this choice as selected; valueOf throws for an id that is not a
                // DarkModeSetting name.
                hermesPreferences.setThemeSetting(selectedSetting.name)
                AppCompatDelegate.setDefaultNightMode(selectedSetting.appcompatMode)
            },
            {
                Tracker.track(PreferenceItemClickEvent(title))
            }
        )
    }

    /**
     * P is API level 28, so devices on 28 or lower count as true here.
     */
    private fun isPOrLower() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P

    private fun getSelectedValue(): DarkModeSetting {
        // The default setting's name is used when nothing is stored; a stored string that is not
        // an enum name makes valueOf throw.
        val persisted = hermesPreferences.getThemeSetting(DarkModeSetting.defaultValue.name)
        return DarkModeSetting.valueOf(persisted)
    }

    private fun getSubtitle(
        darkModeSetting: DarkModeSetting
    ) = when (darkModeSetting) {
        DarkModeSetting.LIGHT -> resources.getString(R.string.theme_light)
        DarkModeSetting.DARK -> resources.getString(R.string.theme_dark)
        DarkModeSetting.BATTERY_SAVER -> resources.getString(R.string.theme_battery_saver)
        DarkModeSetting.FOLLOW_SYSTEM -> resources.getString(R.string.theme_follow_system)
    }
}

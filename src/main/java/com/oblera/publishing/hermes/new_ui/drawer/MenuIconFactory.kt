/*
 * Turns a menu icon string into a drawable. A string starting with "#" tints the base menu icon
 * with that color, and any other string is looked up in the menu configuration. A null input, an
 * unknown key or a missing drawable resource gives null instead of throwing.
 */
package com.oblera.publishing.hermes.new_ui.drawer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.configuration.MenuConfiguration
import com.oblera.publishing.hermes.ui.common.extensions.tint
import com.oblera.publishing.logger.Logger

class MenuIconFactory(
    private val context: Context,
    private val menuConfiguration: MenuConfiguration,
) {
    fun create(icon: String?): Drawable? {
        when {
            icon == null -> return null
            // A color such as "#FF0000" tints the base icon red. A string that cannot be parsed,
            // such as "#XYZ", falls back to the default drawer icon color.
            icon.startsWith("#") -> {
                val parseColor = safeParseColor(icon)
                val tintColor = parseColor ?: ContextCompat.getColor(
                    context,
                    R.color.base_color_drawer_icon
                )
                val menuBaseIcon = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_menu_base_icon
                ) ?: return null

                menuBaseIcon.tint(tintColor)

                return menuBaseIcon
            }

            else -> {
                // Keys that are not in menuIcons give no icon.
                val menuIconConfig = menuConfiguration.menuIcons[icon] ?: return null
                val drawable = ContextCompat.getDrawable(context, menuIconConfig.drawableId) ?: return null

                // Configured icons keep their own colors unless colorize is set, in which case
                // they take the default drawer icon color.
                if (menuIconConfig.colorize) {
                    val tintColor = ContextCompat.getColor(context, R.color.base_color_drawer_icon)

                    drawable.tint(tintColor)
                }

                return drawable
            }
        }
    }

    /**
     * Color.parseColor throws for formats it does not recognize. Any exception is logged as a
     * warning and turned into null, so create can fall back to the default color.
     */
    private fun safeParseColor(colorString: String): Int? = try {
        Color.parseColor(colorString)
    } catch (exception: Exception) {
        Logger.w("TAG", "Menu color parse exception.", exception)
        null
    }

}

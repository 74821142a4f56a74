/*
 * Maps font family names to bundled Roboto typefaces. The init block loads each Roboto weight and
 * its italic variant from resources and registers it through set under a lowercased name. create
 * lowercases the requested names and returns the typeface of the first name found in that
 * register. If no name matches, it returns the default typeface.
 */
package com.oblera.publishing.flexboxer.litho.font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.flexboxer.litho.R

class StandardTypefaceFactory(
    private val context: Context,
    private val defaultTypeface: Typeface = (ResourcesCompat.getFont(
        context,
        R.font.roboto
    ) ?: error("Default font cannot be loaded"))
) : TypefaceFactory {

    private val register = mutableMapOf<String, Typeface>()

    override fun create(fontFamilies: List<FontFamily>): Typeface {
        // Example: "Roboto-Bold" and "Arial" become "roboto-bold" and "arial". The first matches
        // the key stored by set("Roboto-Bold", …), so the bold typeface is returned. Priority
        // follows the order of the list.
        val fontFamilies: List<String> = fontFamilies.map { it.name.lowercase() }
        val foundFamilyName = fontFamilies.firstOrNull { name ->
            register.containsKey(name)
        }
        val typeface = foundFamilyName?.let { register[it] }
        return typeface ?: defaultTypeface
    }

    /**
     * Runs after register is initialized because it is declared below it. Moving this block above
     * that property would make set use a map that is not yet assigned.
     */
    init {
        // A resource that getFont returns null for is skipped, so requests for that name fall back
        // to the default.
        ResourcesCompat.getFont(context, R.font.roboto_thin)?.let { set("Roboto-Thin", it) }
        ResourcesCompat.getFont(context, R.font.roboto_thin_italic)?.let {
            set("Roboto-Thin-Italic", it)
        }
        ResourcesCompat.getFont(context, R.font.roboto_light)?.let { set("Roboto-Light", it) }
        ResourcesCompat.getFont(context, R.font.roboto_light_italic)?.let {
            set(
                "Roboto-Light-Italic",
                it
            )
        }
        ResourcesCompat.getFont(context, R.font.roboto_regular)?.let {
            set(
                "Roboto-Regular",
                it
            )
        }
        // The regular italic is registered as Roboto-Italic, so a request for
        // Roboto-Regular-Italic gets the default typeface.
        ResourcesCompat.getFont(context, R.font.roboto_regular_italic)?.let {
            set(
                "Roboto-Italic",
                it
            )
        }
        ResourcesCompat.getFont(context, R.font.roboto_medium)?.let { set("Roboto-Medium", it) }
        ResourcesCompat.getFont(context, R.font.roboto_medium_italic)?.let {
            set(
                "Roboto-Medium-Italic",
                it
            )
        }
        ResourcesCompat.getFont(context, R.font.roboto_bold)?.let { set("Roboto-Bold", it) }
        ResourcesCompat.getFont(context, R.font.roboto_bold_italic)?.let {
            set(
                "Roboto-Bold-Italic",
                it
            )
        }
        ResourcesCompat.getFont(context, R.font.roboto_black)?.let { set("Roboto-Black", it) }
        ResourcesCompat.getFont(context, R.font.roboto_black_italic)?.let {
            set(
                "Roboto-Black-Italic",
                it
            )
        }
    }

    /**
     * Lowercasing keys makes lookups in create ignore case. Setting a name that already exists
     * replaces its typeface.
     */
    fun set(key: String, value: Typeface) {
        register[key.lowercase()] = value
    }
}

package com.oblera.pulse.unicorn.android.ui.extensions

import android.content.res.ColorStateList
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.oblera.pulse.unicorn.R
import java.util.Locale

/** The text with its first letter in upper case. */
fun String.getCapitalized(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

val String.capitalized: String
    @JvmName("capitalizedValue") get() = getCapitalized()

/** Inspector colours for a filter check box: its text and its tick. */
fun CheckBox.setupComponentStyle() {
    setTextColor(ContextCompat.getColor(context, R.color.pulse_unicorn_text))
    buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.pulse_unicorn_purple))
}

/** The search field expanded, in the inspector's text colour. */
fun SearchView.setupComponentStyle() {
    setIconifiedByDefault(false)
    queryHint = context.getString(R.string.pulse_unicorn_search_hint)
    findViewById<TextView>(androidx.appcompat.R.id.search_src_text)?.setTextColor(ContextCompat.getColor(context, R.color.pulse_unicorn_text))
}

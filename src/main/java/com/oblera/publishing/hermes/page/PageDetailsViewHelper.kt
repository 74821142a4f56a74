package com.oblera.publishing.hermes.page

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue

/**
 * Colours a page's screen once the page is loaded: its background and its progress bar. An unset
 * colour leaves the screen's own.
 */
class PageDetailsViewHelper(private val fragment: Fragment) {
    fun onPageLoaded(
        backgroundColor: DayNightValue<Int>,
        progressBarColor: DayNightValue<Int> = EmptyValue(),
    ) {
        val view = fragment.view ?: return
        if (backgroundColor.isSet()) {
            view.setBackgroundColor(backgroundColor.get(view.context))
        }
        if (progressBarColor.isSet()) {
            view.findViewById<ProgressBar>(R.id.progressBar)?.indeterminateTintList =
                ColorStateList.valueOf(progressBarColor.get(view.context))
        }
    }
}

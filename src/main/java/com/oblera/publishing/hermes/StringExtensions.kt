/*
 * Parses a string as HTML into a Spanned, passing the legacy mode flag on API 24 and later.
 */
package com.oblera.publishing.hermes

import android.os.Build
import android.text.Html
import android.text.Spanned

@Suppress("DEPRECATION")
fun String.toHtmlSpan(): Spanned {
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
	} else {
		Html.fromHtml(this)
	}
}

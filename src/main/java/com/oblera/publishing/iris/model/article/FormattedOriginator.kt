/*
 * Holds display text, empty by default, plus an originator id that may be null.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormattedOriginator(
    val text: Text = Text(""),
    val originatorId: String?
)

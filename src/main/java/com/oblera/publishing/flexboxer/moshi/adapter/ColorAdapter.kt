/*
 * Parses a JSON string into a Color, trying Color.create first and falling back to a name lookup,
 * and logs a warning when both give null.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.general.Color
import com.oblera.publishing.logger.Logger
import com.squareup.moshi.FromJson

internal object ColorAdapter {
    private val TAG = ColorAdapter::class.java.simpleName

    @FromJson
    fun fromJson(input: String): Color? =
        Color.create(input) ?: Color.createFromName(input).also {
            if (it == null) {
                Logger.w(TAG, "It was not possible to interpret $input as valid color")
            }
        }

}

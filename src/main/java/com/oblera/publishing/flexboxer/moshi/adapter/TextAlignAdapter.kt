/*
 * Delegates reading a JSON string to TextAlign.findByName, whose result Moshi uses as is.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.TextAlign
import com.squareup.moshi.FromJson

internal object TextAlignAdapter {

    @FromJson
    fun fromJson(input: String) = TextAlign.findByName(input)

}

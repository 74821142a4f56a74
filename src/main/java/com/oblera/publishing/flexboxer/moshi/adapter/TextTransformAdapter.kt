/*
 * Reads a JSON string as a TextTransform by delegating to TextTransform.findByName.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.TextTransform
import com.squareup.moshi.FromJson

internal object TextTransformAdapter {

    @FromJson
    fun fromJson(input: String) = TextTransform.findByName(input)

}

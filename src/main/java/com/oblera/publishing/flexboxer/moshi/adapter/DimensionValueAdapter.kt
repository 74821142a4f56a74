/*
 * Reads a Dimension.Value from any decoded JSON value through Dimension.Value.create; serialising
 * one throws UnsupportedOperationException instead of producing JSON.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.general.Dimension
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object DimensionValueAdapter {


    @FromJson
    fun fromJson(input: Any) = Dimension.Value.create(input)

    @ToJson
    fun toJson(input: Dimension.Value): String {
        throw UnsupportedOperationException("ToJson not implemented")
    }


}

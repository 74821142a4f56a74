/*
 * Reads a Dimension from any decoded JSON value through Dimension.create; writing one back throws
 * UnsupportedOperationException.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.general.Dimension
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object DimensionAdapter {


    @FromJson
    fun fromJson(input: Any) = Dimension.create(input)

    @ToJson
    fun toJson(input: Dimension): String {
        throw UnsupportedOperationException("ToJson not implemented")
    }


}

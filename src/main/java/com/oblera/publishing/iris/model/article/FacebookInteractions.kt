/*
 * Share and comment counts, each zero unless the JSON supplies one.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookInteractions(
    val shares: Int = 0,
    val comments:Int = 0,
)

/*
 * Open base class carrying optional HAL "_links", marked deprecated in favour of per-class link
 * fields.
 */
package com.oblera.publishing.stream.client.model

import com.squareup.moshi.Json

@Deprecated("links moved to proper data classes instead of inheritance")
open class HalEntity(
        @Json(name = "_links")
        val links: HalLinks? = null
)

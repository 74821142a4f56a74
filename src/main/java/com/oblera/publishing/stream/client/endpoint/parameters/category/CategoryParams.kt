package com.oblera.publishing.stream.client.endpoint.parameters.category

import com.oblera.publishing.stream.client.endpoint.parameters.BaseParamsMap

/**
 * Query parameters of a single category.
 */
class CategoryParams : BaseParamsMap<Any>() {
    var additional: Boolean by this
}

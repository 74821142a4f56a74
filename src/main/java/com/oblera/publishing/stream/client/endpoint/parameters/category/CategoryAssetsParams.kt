/*
 * Typed query parameters for category asset listings; each property reads and writes through
 * delegation to this BaseParamsMap.
 */
package com.oblera.publishing.stream.client.endpoint.parameters.category

import com.oblera.publishing.stream.client.endpoint.parameters.BaseParamsMap

class CategoryAssetsParams: BaseParamsMap<Any>() {
    var limit: Int by this
    var page: String by this
    var additional: Boolean by this
    var before: Int by this
    var after: Int by this
    var since: Int by this
}

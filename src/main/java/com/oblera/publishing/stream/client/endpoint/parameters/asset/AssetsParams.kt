package com.oblera.publishing.stream.client.endpoint.parameters.asset

import com.oblera.publishing.stream.client.endpoint.parameters.BaseParamsMap
import java.time.LocalDateTime

/**
 * Query parameters of the assets list. after and before bound the creation time.
 */
class AssetsParams : BaseParamsMap<Any>() {
    var filter: Filter by this
    var additional: Additional by this
    var sort: Sort by this
    var limit: Int by this
    var showAll: Boolean by this
    var after: LocalDateTime by this
    var before: LocalDateTime by this
}

/*
 * Filter parameters held in a BaseParamsMap, whose toString joins the entries into key::value
 * pairs separated by |.
 */
package com.oblera.publishing.stream.client.endpoint.parameters.category

import com.oblera.publishing.stream.client.endpoint.parameters.BaseParamsMap

class Filter: BaseParamsMap<Any>() {
    var parentId: Long by this
    var isSeries: Boolean by this
    var showCategory: Boolean by this
    var shortPath: String by this

    override fun toString(): String {
        // An empty map gives an empty string; for example, entries parentId=5 and isSeries=true
        // give parentId::5|isSeries::true.
        return params
            .takeIf { it.isNotEmpty() }
            ?.map { "${it.key}::${it.value}" }
            ?.reduce { acc, s ->  "$acc|$s" }
            ?: ""
    }
}

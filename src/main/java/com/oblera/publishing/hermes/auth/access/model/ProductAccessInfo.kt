/*
 * Bundles the identifiers for one product's access; requireActiveUser defaults to true.
 */
package com.oblera.publishing.hermes.auth.access.model

import com.oblera.publishing.hermes.core.access.model.ProductIds
import com.oblera.publishing.hermes.core.access.model.SpidInstance

data class ProductAccessInfo(
    val spidInstance: SpidInstance,
    val ids: ProductIds,
    val newspaperId: String,
    val merchantId: String,
    val requireActiveUser: Boolean = true,
) {

    /**
     * Set once at construction and left out of equals and copy; e.g. newspaperId "abc" gives
     * "abc.android".
     */
    val source = "$newspaperId.android"
}

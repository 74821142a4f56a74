package com.oblera.publishing.hermes.gateway

import com.oblera.publishing.hermes.gateway.api.PrivacyGatewayApi.PrivacyGatewayResponseEntity

/**
 * Whether the gateway granted [sdrn]: a processing purpose that a permission names, or a data
 * category that a permission lists. No permissions grant nothing.
 */
internal fun PrivacyGatewayResponseEntity.hasPermission(sdrn: String): Boolean =
    permissions.orEmpty().any { it.purpose == sdrn || it.data.orEmpty().contains(sdrn) }

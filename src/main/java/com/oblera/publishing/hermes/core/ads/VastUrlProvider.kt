/*
 * Single-method contract that maps a VastUrlMetadata to a String.
 */
package com.oblera.publishing.hermes.core.ads

import com.oblera.publishing.hermes.core.ads.model.VastUrlMetadata

public interface VastUrlProvider {
    public fun getVastUrl(metadata: VastUrlMetadata): String
}

package com.oblera.publishing.hermes.podcasts.common.util

import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.endpoint.parameters.asset.AssetsParams
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Filter

/** The Stream API parameters the podcast controllers ask with. */
object PodcastStreamApiUtils {
    /** Episodes come with their metadata (whether they are podcasts) and chapters. */
    fun getAdditionalData(): Additional = Additional(Additional.Value.METADATA, Additional.Value.CHAPTERS)

    /** The given assets, of any type, hidden ones included. */
    fun createAssetParams(assetIds: List<Long>): AssetsParams = AssetsParams().apply {
        filter = Filter().apply {
            setAssetId(*assetIds.toLongArray())
            assetType = Filter.AssetType.Any
        }
        additional = getAdditionalData()
        showAll = true
    }
}

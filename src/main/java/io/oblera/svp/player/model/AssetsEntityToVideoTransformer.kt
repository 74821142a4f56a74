/*
 * Adapts an RxJava Single<AssetEntity> into a Single<Video>. Each emitted entity is first turned
 * into a Video by convert, and then its settings age limit replaces the Video's ageLimit through
 * copy.
 */
package io.oblera.svp.player.model

import com.oblera.publishing.stream.client.model.asset.AssetEntity

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object AssetsEntityToVideoTransformer : SingleTransformer<AssetEntity, Video> {
    override fun apply(upstream: Single<AssetEntity>): SingleSource<Video> =
            upstream.map { assetEntity ->
                val video = convert(assetEntity)
                // The age limit comes from the asset settings and is only applied when present
                val ageLimit = assetEntity.additional?.settings?.ageLimit
                // A null limit leaves the converted Video as it is, because convert never sets
                // ageLimit itself.
                if (ageLimit != null) {
                    video.copy(ageLimit = ageLimit)
                } else {
                    video
                }
            }
}

/*
 * Static wrappers that let Java code use the AssetEntity extensions. @JvmStatic makes each
 * companion method callable as AssetEntityUtils.isSecured(asset), and each one only forwards to
 * the matching extension, so the results are identical.
 */
package com.oblera.publishing.stream.client.dsl

import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.asset.CuePoint

class AssetEntityUtils {
    companion object {

        @JvmStatic
        fun categoryId(assetEntity: AssetEntity): Long =
            assetEntity.categoryId()

        @JvmStatic
        fun durationInSeconds(assetEntity: AssetEntity): Int =
            assetEntity.durationInSeconds()

        @JvmStatic
        fun isSecured(assetEntity: AssetEntity): Boolean =
            assetEntity.isSecured()

        @JvmStatic
        fun cuePoints(assetEntity: AssetEntity): List<CuePoint> =
            assetEntity.cuePoints()
    }
}

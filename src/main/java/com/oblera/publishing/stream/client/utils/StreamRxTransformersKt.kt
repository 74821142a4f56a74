/*
 * Kotlin extension functions that apply the matching StreamRxTransformers transformers to a Single
 * through compose, so callers can chain them inline. The JvmName annotation fixes the name of the
 * Java class that holds these functions.
 */
@file:JvmName("StreamRxTransformersKt")

package com.oblera.publishing.stream.client.utils

import com.oblera.publishing.stream.client.StreamClient
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.category.CategoryEntity

import io.reactivex.Single

fun Single<CategoryEntity>.categoryLastAsset(streamClient: StreamClient): Single<AssetEntity> =
        compose(StreamRxTransformers.categoryLastAsset(streamClient))

fun Single<AssetEntity>.nextAssetAutoPlay(streamClient: StreamClient): Single<AssetEntity> =
        compose(StreamRxTransformers.nextAssetAutoPlay(streamClient))

fun Single<AssetEntity>.selectAssetFromAssetSeries(streamClient: StreamClient, selector: StreamRxTransformers.Selector): Single<AssetEntity> =
        compose(StreamRxTransformers.selectAssetFromAssetSeries(streamClient, selector))

fun Single<AssetEntity>.selectAssetFromAssetCategory(streamClient: StreamClient, selector: StreamRxTransformers.Selector): Single<AssetEntity> =
        compose(StreamRxTransformers.selectAssetFromAssetCategory(streamClient, selector))

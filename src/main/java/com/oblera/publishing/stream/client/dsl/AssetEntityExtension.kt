/*
 * Extension helpers that derive simple values from an AssetEntity.
 */
package com.oblera.publishing.stream.client.dsl

import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.asset.CuePoint

fun AssetEntity.categoryId(): Long = category.id
/**
 * Integer division truncates, so 90500 gives 90.
 */
fun AssetEntity.durationInSeconds(): Int = (duration / 1000).toInt()
/**
 * False if the configuration or its properties are null.
 */
fun AssetEntity.isSecured(): Boolean = streamConfiguration?.properties?.contains("tokenSecured") == true
/**
 * A null additional gives an empty list.
 */
fun AssetEntity.cuePoints(): List<CuePoint> = additional?.cuePoints ?: emptyList()

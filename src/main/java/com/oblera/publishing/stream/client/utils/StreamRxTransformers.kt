/*
 * Picks which asset should play, starting from a category or from a previously played asset, by
 * wrapping calls to the client's assets and seasons APIs in RxJava single transformers. A category
 * maps to its recorded last asset, or else to the first asset listed under it. For auto-play, the
 * code tries an explicit next-asset reference first. It then looks for the neighbouring episode in
 * the same season for series, or the neighbouring asset by creation time when the category enables
 * auto-play, preferring the next item over the previous one. Selector gives both lookups their
 * direction, and the series lookup also uses its episode offset.
 */
package com.oblera.publishing.stream.client.utils

import com.oblera.publishing.stream.client.StreamClient
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.endpoint.parameters.asset.AssetsParams
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Filter
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Sort
import com.oblera.publishing.stream.client.model.asset.Additional.NextAssetEntity
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.category.CategoryEntity

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

/**
 * Utility class for [StreamClient] API
 *
 * Provides [SingleTransformer] with operations for finding most probable next Asset.
 */
object StreamRxTransformers {

    /**
     * A known last asset is fetched directly by id; otherwise a one-item listing filtered by the
     * category id is requested, and its first embedded asset is emitted, or NoSuchElementException
     * if the listing is empty.
     */
    @JvmStatic
    fun categoryLastAsset(streamClient: StreamClient): SingleTransformer<CategoryEntity, AssetEntity> {
        return SingleTransformer { categoryObservable ->
            categoryObservable.flatMap { category ->
                with(streamClient.assetsApi) {
                    val lastAssetStub = category.lastAsset
                    val plainAdditional = Additional()
                    plainAdditional.add(Additional.Value.FEATURED_CHAPTERS, Additional.Value.CUE_POINTS, Additional.Value.EXTERNAL_ID)
                    val params = AssetsParams()
                    // Both branches ask for the same additional fields: the direct fetch takes
                    // plainAdditional, and the listing takes it through params.
                    params.additional = plainAdditional
                    if (lastAssetStub != null) {
                        asset(lastAssetStub.id, plainAdditional)
                    } else {
                        val filter = Filter()
                        filter.categoryId = listOf(category.id)
                        params.filter = filter
                        params.limit = 1
                        assets(params)
                                .toObservable()
                                .concatMap { Observable.fromIterable(it.embedded.assets) }
                                .firstOrError()
                    }
                }
            }
        }
    }

    /**
     * Throwing in doOnNext turns an asset without additional data into an error before any lookup.
     * If every branch yields nothing, firstOrError fails with NoSuchElementException.
     */
    @JvmStatic
    fun nextAssetAutoPlay(streamClient: StreamClient): SingleTransformer<AssetEntity, AssetEntity> {
        return SingleTransformer { observable ->
            observable
                .toObservable()
                .doOnNext { previousAsset ->
                    if (previousAsset.additional == null) {
                        throw IllegalArgumentException("Missing additional for AssetEntity, required for play next")
                    }
                }
                .flatMap { previousAsset ->
                    val category = previousAsset.category
                    // Non-null here because the doOnNext check above has already rejected a null
                    // additional.
                    val nextAssetStub: NextAssetEntity? = previousAsset.additional!!.nextAsset
                    val previousAssetSingle = Single.just(previousAsset)

                    when {
                        // An id of zero or below counts as having no next asset.
                        nextAssetStub != null && nextAssetStub.id > 0 -> {
                            streamClient.assetsApi.asset(nextAssetStub.id).toObservable()
                        }
                        // concat subscribes to PREVIOUS only if NEXT completes empty, and take(1)
                        // keeps just the first asset. A NoSuchElementException from NEXT (no
                        // matching episode) becomes empty so the chain falls back, while other
                        // errors still propagate.
                        category.isSeries -> {
                            Observable.concat(
                                    previousAssetSingle.compose(selectAssetFromAssetSeries(streamClient, Selector.NEXT)).toObservable()
                                            .onErrorResumeNext(Function<Throwable, Observable<AssetEntity>> { e ->
                                                if (e is NoSuchElementException) Observable.empty() else Observable.error(e)
                                            }),
                                    previousAssetSingle.compose(selectAssetFromAssetSeries(streamClient, Selector.PREVIOUS)).toObservable()
                            )
                                    .take(1)
                        }
                        // Reached only when neither condition above held, and the category's
                        // additional must then be non-null.
                        category.additional!!.autoPlayNextAsset -> {
                            Observable.concat(
                                    previousAssetSingle.compose(selectAssetFromAssetCategory(streamClient, Selector.NEXT)).toObservable(),
                                    previousAssetSingle.compose(selectAssetFromAssetCategory(streamClient, Selector.PREVIOUS)).toObservable()
                            )
                                    .take(1)
                        }
                        else -> {
                            Observable.empty()
                        }
                    }
                }
                .firstOrError()
        }
    }

    /**
     * With SAME the input passes through unchanged. Otherwise the season of the input asset is
     * fetched with its assets, and the episode whose number equals the input's plus the selector
     * modifier is emitted. For example, episode 4 with NEXT matches 5 and with PREVIOUS matches 3.
     * No match gives NoSuchElementException.
     */
    @JvmStatic
    fun selectAssetFromAssetSeries(streamClient: StreamClient, selector: Selector): SingleTransformer<AssetEntity, AssetEntity> {
        return SingleTransformer { observable ->
            if (selector === Selector.SAME) observable
            else {
                // Caching subscribes to the input once, so blockingGet in the filter below reads
                // the stored asset instead of rerunning the source.
                val asset = observable.cache()
                // An asset whose category is not a series ends the chain with
                // IllegalStateException before any season request.
                asset
                        .doOnEvent { t: AssetEntity, _ ->
                            if (!t.category.isSeries) throw IllegalStateException("Given Asset is not a member of series category")
                        }
                        .flatMap {
                            val series = it.series
                            streamClient.seasonsApi.seasonWithAssets(it.category.id, series!!.seasonNumber)
                        }
                        .toObservable()
                        .flatMap { season -> Observable.fromIterable(season.assets) }
                        .filter {
                            it.series!!.episodeNumber == (asset.blockingGet().series!!.episodeNumber + selector.modifier)
                        }
                        .firstOrError()
            }
        }
    }

    /**
     * With SAME the input passes through unchanged. Otherwise a one-item listing is requested from
     * the asset's category, bounded by its creation time, and the first embedded asset is emitted,
     * or NoSuchElementException if none is found.
     */
    @JvmStatic
    fun selectAssetFromAssetCategory(streamClient: StreamClient, selector: Selector): SingleTransformer<AssetEntity, AssetEntity> {
        return SingleTransformer { observable ->
            if (selector === Selector.SAME) observable
            else {
                observable
                        .flatMap {
                            val params = AssetsParams()
                            params.limit = 1
                            if (selector === Selector.NEXT) {
                                // For example, an asset created at 12:00:00 requests assets after
                                // 12:00:01, and PREVIOUS would request them before 11:59:59.
                                params.after = it.created.plusSeconds(1)
                            }
                            if (selector === Selector.PREVIOUS) {
                                params.before = it.created.minusSeconds(1)
                            }
                            val sort = Sort()
                            // Ascending order puts the nearest later asset first for NEXT, and
                            // descending puts the nearest earlier one first for PREVIOUS, so limit
                            // 1 returns the closest neighbour.
                            sort.add(Sort.Field.CREATED, if (selector === Selector.NEXT) Sort.Order.ASCENDING else Sort.Order.DESCENDING)
                            val filter = Filter()
                            filter.setCategoryId(it.category.id)
                            params.sort = sort
                            params.filter = filter
                            streamClient.assetsApi.assets(params)
                        }
                        .toObservable()
                        .flatMap { Observable.fromIterable(it.embedded.assets) }
                        .firstOrError()
            }
        }
    }

    /**
     * modifier is the episode offset in the series lookup. The category lookup uses only the
     * direction.
     */
    enum class Selector(internal val modifier: Int) {
        NEXT(1),
        PREVIOUS(-1),
        SAME(0)
    }
}

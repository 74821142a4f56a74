/*
 * Fetches an organization's categories from CategoriesApi once, keys them by id and keeps the map
 * in memory.
 */
package com.oblera.publishing.hermes.playback

import com.oblera.publishing.stream.client.endpoint.CategoriesApi
import com.oblera.publishing.stream.client.model.category.CategoryEntity

import javax.inject.Inject
import javax.inject.Singleton

/** A provider's categories by id, fetched once per provider and kept. */
@Singleton
class CategoryRepository @Inject constructor(
    private val categoriesApi: CategoriesApi,
) {
    private val cache = mutableMapOf<String, Map<Long, CategoryEntity>>()

    /**
     * A failed fetch throws out of this call and caches nothing, so the next call tries again.
     */
    suspend fun getAllCategories(organization: String): Map<Long, CategoryEntity> =
        cache[organization] ?: categoriesApi.allCategories(organization).categories.associateBy { it.id }.also { cache[organization] = it }
}

package com.oblera.publishing.hermes.playback

import com.oblera.publishing.stream.client.endpoint.CategoriesApi
import com.oblera.publishing.stream.client.model.category.CategoryEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A provider's Stream categories by id, fetched once per provider and then kept. */
@Singleton
class CategoryRepository @Inject constructor(
    private val categoriesApi: CategoriesApi,
) {
    private val mutex = Mutex()
    private val byProvider = mutableMapOf<String, Map<Long, CategoryEntity>>()

    suspend fun getAllCategories(organization: String): Map<Long, CategoryEntity> = mutex.withLock {
        byProvider[organization] ?: categoriesApi.allCategories(organization).associateBy { it.id }.also {
            byProvider[organization] = it
        }
    }
}

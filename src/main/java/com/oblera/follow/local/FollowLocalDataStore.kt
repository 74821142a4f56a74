/*
 * Keeps the followed-items list as one JSON string under a single preferences key in a DataStore
 * and exposes it as flows. Reads decode the string into entities and map each one to a
 * FollowedItem. Writes map the items back to entities and re-encode the whole list. Single-item
 * updates and removals decode, change and re-encode inside one edit block. Undecodable data
 * becomes an empty list instead of an error.
 */
package com.oblera.follow.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.oblera.follow.FollowContext
import com.oblera.follow.api.adapter.FollowedItemMapper
import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.FollowedItemEntity
import com.oblera.follow.di.FollowFeature
import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FollowLocalDataStore @Inject constructor(
    @ApplicationContext context: Context,
    @FollowFeature private val json: Json
) : FollowLocalStore {

    private val dataStore = context.getDataStore()

    // Serializer for list of FollowedItemEntity for JSON conversion
    private val followedItemEntityListSerializer = ListSerializer(FollowedItemEntity.serializer())

    override fun followedItems(): Flow<List<FollowedItem>> {
        // Each preferences emission decodes the stored string again. A missing key or bad JSON
        // yields an empty list, so collectors never get an exception from stored data.
        return dataStore.data.map { prefs ->
            prefs[FOLLOWED_ITEMS_PREFERENCE]?.let { jsonString ->
                runCatching {
                    json.decodeFromString(followedItemEntityListSerializer, jsonString)
                        .map { FollowedItemMapper.toFollowedItem(it) }
                }.getOrNull()
            } ?: emptyList()
        }
    }

    /**
     * Filters in memory on the context held in each item's identity. Items with another context
     * are left out of this flow but stay stored.
     */
    override fun followedItems(context: FollowContext): Flow<List<FollowedItem>> {
        return followedItems().map { items ->
            items.filter { it.identity.context == context }
        }
    }

    override suspend fun setItems(items: List<FollowedItem>) {
        val theItems = items.map { FollowedItemMapper.toFollowedItemEntity(it) }
        // Encoding happens before the edit, so if it throws, the stored value is left as it was.
        val jsonString = json.encodeToString(theItems)
        dataStore.edit { prefs ->
            prefs[FOLLOWED_ITEMS_PREFERENCE] = jsonString
        }
    }

    override suspend fun clearItems() {
        dataStore.edit { prefs ->
            prefs.remove(FOLLOWED_ITEMS_PREFERENCE)
        }
    }

    override suspend fun updateOrAddItem(item: FollowedItem) {
        // The read happens inside edit, so the read-modify-write runs as one DataStore transaction
        // and a concurrent edit is not lost.
        dataStore.edit { prefs ->
            val items = prefs[FOLLOWED_ITEMS_PREFERENCE]?.let { decodeJson(it) } ?: emptyList()

            // Presence and replacement both match on the full identity.
            val updatedItems = if (items.any { it.identity == item.identity }) {
                // With [A, B] stored, an item sharing A's identity gives [A', B], while a new item
                // C is appended to give [A, B, C].
                items.map { if (it.identity == item.identity) item else it }
            } else {
                items + item
            }

            prefs[FOLLOWED_ITEMS_PREFERENCE] = json.encodeToString(
                updatedItems.map { FollowedItemMapper.toFollowedItemEntity(it) }
            )
        }
    }

    override suspend fun syncItems(items: List<FollowedItem>) {
        // Current Implementation: Overwrite all items with the provided list
        setItems(items)
    }

    override suspend fun removeItem(item: FollowedItem) {
        // As in updateOrAddItem, an undecodable stored string counts as empty, so this edit then
        // stores an empty list.
        dataStore.edit { prefs ->
            val items = prefs[FOLLOWED_ITEMS_PREFERENCE]?.let { decodeJson(it) } ?: emptyList()

            // Drops the item whose full identity matches. When nothing matches, the
            // unchanged list is still written back.
            val updatedItems = items.filterNot { it.identity == item.identity }

            prefs[FOLLOWED_ITEMS_PREFERENCE] = json.encodeToString(
                updatedItems.map { FollowedItemMapper.toFollowedItemEntity(it) }
            )
        }
    }

    /**
     * Used only by the edit-based methods. Like the flow's runCatching, any decode or mapping
     * exception gives an empty list.
     */
    private fun decodeJson(jsonString: String): List<FollowedItem> = try {
        json.decodeFromString(followedItemEntityListSerializer, jsonString).map {
            FollowedItemMapper.toFollowedItem(it)
        }
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        /**
         * The one key holding the entire list, so after clearItems removes it, followedItems emits
         * an empty list.
         */
        private val FOLLOWED_ITEMS_PREFERENCE = stringPreferencesKey("followed_items")
    }
}

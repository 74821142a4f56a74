/*
 * Adapts the DAOs to the storage interfaces the rest of the SDK uses. Events are kept as JSON text
 * under the identifier read from the event, stamped with the current time, and read back oldest
 * first. Config is kept as a raw string and identity as InternalIdentity JSON, each in the single
 * row 0, so every set replaces the earlier value.
 */
package com.oblera.pulse.tracker.shared.storage

import co.touchlab.kermit.Logger
import com.oblera.pulse.tracker.shared.identification.model.InternalIdentity
import com.oblera.pulse.tracker.shared.utils.getEventIdentifier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import me.tatarka.inject.annotations.Inject

/** A stored event and the identifier it was stored under. */
internal data class StoredEvent(val id: String, val event: JsonObject)

internal interface EventStorage {
    suspend fun addEvent(event: JsonObject)
    suspend fun getEvents(limit: Int): List<StoredEvent>
    suspend fun removeEvents(ids: List<String>)
}

@Inject
internal class EventStorageImpl(private val eventDao: EventDao, private val logger: Logger) : EventStorage {

    override suspend fun addEvent(event: JsonObject) {
        // Since the DAO replaces on a clashing id, storing an event whose identifier is already
        // present overwrites the earlier copy and resets its time.
        eventDao.insert(EventEntity(event.getEventIdentifier(), event.toString(), System.currentTimeMillis()))
    }

    /**
     * The limit applies to rows before parsing, so a row that is not a JSON object is logged and
     * left out, and the list can be shorter than limit; this method does not delete that row.
     */
    override suspend fun getEvents(limit: Int): List<StoredEvent> = eventDao.getOldest(limit).mapNotNull { entity ->
        runCatching { StoredEvent(entity.id, Json.parseToJsonElement(entity.event) as JsonObject) }
            .onFailure { logger.e(throwable = it, tag = "EventStorage") { "Dropping unreadable event ${entity.id}" } }
            .getOrNull()
    }

    override suspend fun removeEvents(ids: List<String>) = eventDao.delete(ids)
}

internal interface ConfigStorage {
    suspend fun getConfig(): String?
    suspend fun setConfig(config: String)
}

@Inject
internal class ConfigStorageImpl(private val configDao: ConfigDao) : ConfigStorage {
    override suspend fun getConfig(): String? = configDao.get()?.config
    override suspend fun setConfig(config: String) = configDao.insert(ConfigEntity(config = config))
}

internal interface IdentityStorage {
    suspend fun getIdentity(): InternalIdentity?
    suspend fun setIdentity(identity: InternalIdentity)
}

@Inject
internal class IdentityStorageImpl(private val identityDao: IdentityDao) : IdentityStorage {
    /**
     * A stored identity that no longer decodes gives null, the same as having no row.
     */
    override suspend fun getIdentity(): InternalIdentity? =
        identityDao.get()?.let { runCatching { Json.decodeFromString<InternalIdentity>(it.identity) }.getOrNull() }

    /**
     * The serializer is passed explicitly, and the default id 0 makes each call overwrite the
     * single identity row.
     */
    override suspend fun setIdentity(identity: InternalIdentity) =
        identityDao.insert(IdentityEntity(identity = Json.encodeToString(InternalIdentity.serializer(), identity)))
}

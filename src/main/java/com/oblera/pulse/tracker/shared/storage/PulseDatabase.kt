/*
 * Declares the Room schema and its DAOs. pulse_event keeps each serialized event under its
 * identifier with its creation time; pulse_config and pulse_identity each hold a single row at id
 * 0. Every builder made from any Context opens the same pulse_sdk.db through the application
 * context.
 */
package com.oblera.pulse.tracker.shared.storage

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase

/** Events waiting to be sent, the endpoint configuration and the identity, kept across starts. */
@Database(entities = [EventEntity::class, ConfigEntity::class, IdentityEntity::class], version = 1, exportSchema = false)
abstract class PulseDatabase : RoomDatabase() {
    abstract val eventDao: EventDao
    abstract val configDao: ConfigDao
    abstract val identityDao: IdentityDao
}

internal fun Context.getDatabaseBuilder(): RoomDatabase.Builder<PulseDatabase> =
    Room.databaseBuilder(applicationContext, PulseDatabase::class.java, "pulse_sdk.db")

/**
 * created sets the order getOldest returns, and an insert with an id already stored replaces that
 * row.
 */
@Entity(tableName = "pulse_event")
data class EventEntity(@PrimaryKey val id: String, val event: String, val created: Long)

/**
 * The id defaults to 0 and get reads only row 0, so each insert with the default overwrites the
 * one stored config; pulse_identity works the same way.
 */
@Entity(tableName = "pulse_config")
data class ConfigEntity(@PrimaryKey val id: Int = 0, val config: String)

@Entity(tableName = "pulse_identity")
data class IdentityEntity(@PrimaryKey val id: Int = 0, val identity: String)

@Dao
interface EventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: EventEntity)

    @Query("SELECT * FROM pulse_event ORDER BY created LIMIT :limit")
    suspend fun getOldest(limit: Int): List<EventEntity>

    @Query("DELETE FROM pulse_event WHERE id IN (:ids)")
    suspend fun delete(ids: List<String>)
}

@Dao
interface ConfigDao {
    @Query("SELECT * FROM pulse_config WHERE id = 0")
    suspend fun get(): ConfigEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: ConfigEntity)
}

@Dao
interface IdentityDao {
    @Query("SELECT * FROM pulse_identity WHERE id = 0")
    suspend fun get(): IdentityEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(identity: IdentityEntity)
}

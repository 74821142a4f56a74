/*
 * Implements PulseDatabase and its three DAOs directly against SQLiteConnection. The open delegate
 * creates, drops and checks the three tables, and the DAO classes prepare, bind and step their own
 * statements. Each DAO is built once, on first access, around this database. Reads run through
 * performSuspending as read-only without a transaction; writes run writable inside one.
 */
package com.oblera.pulse.tracker.shared.storage

import androidx.room.EntityInsertAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

// Room's generated code for PulseDatabase and its DAOs, written in the form of the checked-in
// HermesDatabase_Impl (no Room processor runs in this build).
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PulseDatabase_Impl : PulseDatabase() {
  /**
   * Each DAO is built once, on the first read of its property below, and then reused.
   */
  private val _eventDao: Lazy<EventDao> = lazy { EventDao_Impl(this) }

  private val _configDao: Lazy<ConfigDao> = lazy { ConfigDao_Impl(this) }

  private val _identityDao: Lazy<IdentityDao> = lazy { IdentityDao_Impl(this) }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must match the @Database version, and the hash stored in room_master_table is
    // compared with these two strings on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "5dc23c3d7300cf2a4d57b8ff67a21af0", "5dc23c3d7300cf2a4d57b8ff67a21af0") {
      override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pulse_event` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pulse_config` (`id` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pulse_identity` (`id` INTEGER NOT NULL, `identity` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table keeps one fixed row holding the schema hash that the open delegate
        // checks.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5dc23c3d7300cf2a4d57b8ff67a21af0')")
      }

      // Drops only the three data tables; room_master_table stays.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `pulse_event`")
        connection.execSQL("DROP TABLE IF EXISTS `pulse_config`")
        connection.execSQL("DROP TABLE IF EXISTS `pulse_identity`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      // The invalidation tracker must be set up on each open so that table change notifications
      // work.
      override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Rebuilds the expected TableInfo of each table and compares it with the one read from the
      // file; the first mismatch fails the open with both forms in the message.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        for ((table, columns) in listOf(
            "pulse_event" to listOf(Triple("id", "TEXT", 1), Triple("event", "TEXT", 0), Triple("created", "INTEGER", 0)),
            "pulse_config" to listOf(Triple("id", "INTEGER", 1), Triple("config", "TEXT", 0)),
            "pulse_identity" to listOf(Triple("id", "INTEGER", 1), Triple("identity", "TEXT", 0)))) {
          val _columns: MutableMap<String, TableInfo.Column> = mutableMapOf()
          // Every column is NOT NULL; pk is the column's position in the primary key, 1 for id and
          // 0 for the others, matching the CREATE TABLE statements.
          columns.forEach { (name, type, pk) ->
            _columns.put(name, TableInfo.Column(name, type, true, pk, null, TableInfo.CREATED_FROM_ENTITY))
          }
          val _info = TableInfo(table, _columns, mutableSetOf(), mutableSetOf())
          val _existing: TableInfo = read(connection, table)
          // Any difference in a column's name, type, nullability or key position fails validation,
          // so the CREATE TABLE text and this list must change together.
          if (!_info.equals(_existing)) {
            return RoomOpenDelegate.ValidationResult(false, "$table\n Expected:\n$_info\n Found:\n$_existing")
          }
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views exist, so only the three table names are tracked.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "pulse_event", "pulse_config", "pulse_identity")
  }

  /**
   * Clears the rows of the three tables without dropping them.
   */
  public override fun clearAllTables() {
    super.performClear(false, "pulse_event", "pulse_config", "pulse_identity")
  }

  /**
   * No DAO needs a type converter, since every column is TEXT or INTEGER.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      mapOf(EventDao::class to emptyList(), ConfigDao::class to emptyList(), IdentityDao::class to emptyList())

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * With only version 1 there are no migrations to run.
   */
  override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  override val eventDao: EventDao get() = _eventDao.value

  override val configDao: ConfigDao get() = _configDao.value

  override val identityDao: IdentityDao get() = _identityDao.value
}

class EventDao_Impl(private val __db: RoomDatabase) : EventDao {
  /**
   * Placeholders are numbered from 1 in column order: id, event, created.
   */
  private val __insertAdapterOfEventEntity = object : EntityInsertAdapter<EventEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pulse_event` (`id`,`event`,`created`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: EventEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.event)
      statement.bindLong(3, entity.created)
    }
  }

  /**
   * INSERT OR REPLACE means a row with the same id is overwritten, not rejected.
   */
  public override suspend fun insert(event: EventEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventEntity.insert(_connection, event)
  }

  /**
   * The limit is bound as a parameter, so getOldest(500) returns at most 500 rows, oldest created
   * first.
   */
  public override suspend fun getOldest(limit: Int): List<EventEntity> = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM pulse_event ORDER BY created LIMIT ?")
    try {
      _stmt.bindLong(1, limit.toLong())
      // Column positions are looked up by name once, before the row loop; a missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
      val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
      val _result: MutableList<EventEntity> = mutableListOf()
      // step() moves to the next row and returns false once the rows run out, so an empty table
      // gives an empty list.
      while (_stmt.step()) {
        _result.add(EventEntity(_stmt.getText(_columnIndexOfId), _stmt.getText(_columnIndexOfEvent), _stmt.getLong(_columnIndexOfCreated)))
      }
      _result
    } finally {
      // The statement is closed even when reading a row throws.
      _stmt.close()
    }
  }

  /**
   * One placeholder per id, so ids ["a","b","c"] give "WHERE id IN (?,?,?)", and the values are
   * bound, never spliced into the SQL.
   */
  public override suspend fun delete(ids: List<String>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM pulse_event WHERE id IN (${ids.joinToString(",") { "?" }})")
    try {
      // Binding indices start at 1, hence index + 1.
      ids.forEachIndexed { index, id -> _stmt.bindText(index + 1, id) }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}

class ConfigDao_Impl(private val __db: RoomDatabase) : ConfigDao {
  private val __insertAdapterOfConfigEntity = object : EntityInsertAdapter<ConfigEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pulse_config` (`id`,`config`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ConfigEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.config)
    }
  }

  /**
   * Only row 0 is read; when no config has been stored yet, step() is false and the result is
   * null.
   */
  public override suspend fun get(): ConfigEntity? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM pulse_config WHERE id = 0")
    try {
      if (_stmt.step()) {
        // The INTEGER id is read as a Long and narrowed to the entity's Int.
        ConfigEntity(_stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(), _stmt.getText(getColumnIndexOrThrow(_stmt, "config")))
      } else {
        null
      }
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun insert(config: ConfigEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfConfigEntity.insert(_connection, config)
  }
}

class IdentityDao_Impl(private val __db: RoomDatabase) : IdentityDao {
  private val __insertAdapterOfIdentityEntity = object : EntityInsertAdapter<IdentityEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pulse_identity` (`id`,`identity`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: IdentityEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.identity)
    }
  }

  /**
   * Same as ConfigDao_Impl.get, for the single identity row.
   */
  public override suspend fun get(): IdentityEntity? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM pulse_identity WHERE id = 0")
    try {
      if (_stmt.step()) {
        IdentityEntity(_stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(), _stmt.getText(getColumnIndexOrThrow(_stmt, "identity")))
      } else {
        null
      }
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun insert(identity: IdentityEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfIdentityEntity.insert(_connection, identity)
  }
}

/*
 * Brings a database from 11 to 12 by creating media_offline.
 */
package com.oblera.publishing.hermes.persistance

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Version 12 adds the table of downloaded podcasts.
 */
internal class HermesDatabase_AutoMigration_11_12_Impl : Migration {
  public constructor() : super(11, 12)

  public override fun migrate(connection: SQLiteConnection) {
    // asset_id and provider together form the key, so one asset can have one row per provider.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `media_offline` (`asset_id` INTEGER NOT NULL, `provider` TEXT NOT NULL, `media_object` TEXT NOT NULL, PRIMARY KEY(`asset_id`, `provider`))")
  }
}

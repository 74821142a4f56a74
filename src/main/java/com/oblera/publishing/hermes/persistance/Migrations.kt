package com.oblera.publishing.hermes.persistance

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*
 * The steps from version 1 to 11 that DatabaseModule registers; 11 to 12 is the automatic
 * migration. The tree keeps no schema of the versions before 12, so each step adds one part of
 * the version 12 schema, in the order the tables and columns came: pushes, then bookmarked and
 * read articles, push topics and playback progress. Version 1 held the push table without
 * pictureUrl.
 */

/** A step from one version to the next that runs the given statements in order. */
private fun migration(from: Int, to: Int, vararg statements: String): Migration = object : Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) {
        statements.forEach { db.execSQL(it) }
    }
}

val MIGRATION_1_2 = migration(1, 2, "ALTER TABLE `push` ADD COLUMN `pictureUrl` TEXT")

val MIGRATION_2_3 = migration(
    2, 3,
    "CREATE TABLE IF NOT EXISTS `article` (`id` TEXT NOT NULL, `front_page_title` TEXT NOT NULL, `promotional_image` TEXT, `published` TEXT, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `bookmark` (`article_id` TEXT NOT NULL, `inserted` TEXT NOT NULL, PRIMARY KEY(`article_id`), FOREIGN KEY(`article_id`) REFERENCES `article`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
)

val MIGRATION_3_4 = migration(3, 4, "CREATE TABLE IF NOT EXISTS `history` (`article_id` TEXT NOT NULL, `inserted` TEXT NOT NULL, PRIMARY KEY(`article_id`), FOREIGN KEY(`article_id`) REFERENCES `article`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")

val MIGRATION_4_5 = migration(4, 5, "CREATE TABLE IF NOT EXISTS `push_topic` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subscribed` INTEGER NOT NULL, PRIMARY KEY(`id`))")

val MIGRATION_5_6 = migration(5, 6, "ALTER TABLE `push_topic` ADD COLUMN `description` TEXT NOT NULL DEFAULT ''")

val MIGRATION_6_7 = migration(6, 7, "CREATE TABLE IF NOT EXISTS `media` (`asset_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `last_played` TEXT NOT NULL, PRIMARY KEY(`asset_id`))")

val MIGRATION_7_8 = migration(7, 8, "ALTER TABLE `article` ADD COLUMN `updated` TEXT")

val MIGRATION_8_9 = migration(8, 9, "ALTER TABLE `media` ADD COLUMN `provider` TEXT")

val MIGRATION_9_10 = migration(9, 10, "ALTER TABLE `media` ADD COLUMN `was_finished` INTEGER NOT NULL DEFAULT 0")

/**
 * Version 11 gives push ids AUTOINCREMENT, so the ids of deleted pushes are never reused.
 */
val MIGRATION_10_11 = migration(
    10, 11,
    "CREATE TABLE IF NOT EXISTS `push_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `notificationId` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `url` TEXT NOT NULL, `pictureUrl` TEXT, `created` TEXT NOT NULL)",
    "INSERT INTO `push_new` (`id`, `notificationId`, `title`, `message`, `url`, `pictureUrl`, `created`) SELECT `id`, `notificationId`, `title`, `message`, `url`, `pictureUrl`, `created` FROM `push`",
    "DROP TABLE `push`",
    "ALTER TABLE `push_new` RENAME TO `push`",
)

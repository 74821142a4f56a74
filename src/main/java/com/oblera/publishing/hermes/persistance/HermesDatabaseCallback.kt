package com.oblera.publishing.hermes.persistance

import androidx.room.RoomDatabase

/**
 * The database callback used when the app binds no custom one; it adds nothing to Room's own.
 */
open class HermesDatabaseCallback : RoomDatabase.Callback()

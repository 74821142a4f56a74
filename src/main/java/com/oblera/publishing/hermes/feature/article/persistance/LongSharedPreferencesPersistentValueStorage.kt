/*
 * Long version of the shared-preferences value storage: putLong writes through the edit helper,
 * and getLong reads with a 0 fallback for a missing key.
 */
package com.oblera.publishing.hermes.feature.article.persistance

import android.content.Context
import androidx.core.content.edit

class LongSharedPreferencesPersistentValueStorage(
    context: Context,
    storageId: String
) : BaseSharedPreferencesPersistentValueStorage<Long>(context, storageId) {
    override fun setToPreferences(newValue: Long) = sharedPreferences.edit { putLong(KEY_VALUE, newValue) }

    override fun getFromPreferences(): Long = sharedPreferences.getLong(KEY_VALUE, 0)
}

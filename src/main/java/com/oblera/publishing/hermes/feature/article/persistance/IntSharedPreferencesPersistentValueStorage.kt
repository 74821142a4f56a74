/*
 * Int version of the shared-preferences value storage, reading and writing the value with getInt
 * and putInt.
 */
package com.oblera.publishing.hermes.feature.article.persistance

import android.content.Context
import androidx.core.content.edit

class IntSharedPreferencesPersistentValueStorage(
    context: Context,
    storageId: String
) : BaseSharedPreferencesPersistentValueStorage<Int>(context, storageId) {
    override fun getFromPreferences(): Int {
        // The base constructor calls this only once the key exists.
        return sharedPreferences.getInt(KEY_VALUE, 0)
    }

    override fun setToPreferences(newValue: Int) {
        sharedPreferences.edit { putInt(KEY_VALUE, newValue) }
    }

}

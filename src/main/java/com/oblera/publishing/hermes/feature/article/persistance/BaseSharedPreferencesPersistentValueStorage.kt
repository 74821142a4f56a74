/*
 * Stores one value of type T under a single key in a private SharedPreferences file, mirrored in
 * memory; get reads only the mirror, while set and delete update both, and subclasses supply the
 * typed file read and write.
 */
package com.oblera.publishing.hermes.feature.article.persistance

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.oblera.publishing.hermes.core.paywall.counter.PersistentValueStorage

abstract class BaseSharedPreferencesPersistentValueStorage<T>(
    context: Context,
    storegeId: String
) : PersistentValueStorage<T> {

    protected val sharedPreferences: SharedPreferences = context.getSharedPreferences(storegeId, Context.MODE_PRIVATE)
    /**
     * Filled once at construction, and null when the key is absent.
     */
    private var inMemoryValue: T? = if (sharedPreferences.contains(KEY_VALUE)) { getFromPreferences() } else null

    companion object {
        @JvmStatic
        protected val KEY_VALUE = "Some value"
    }

    override fun get(): T? = inMemoryValue

    override fun set(newValue: T) {
        inMemoryValue = newValue
        setToPreferences(newValue)
    }

    override fun delete() {
        inMemoryValue = null
        sharedPreferences.edit { remove(KEY_VALUE) }
    }

    abstract fun getFromPreferences(): T
    abstract fun setToPreferences(newValue: T)
}

/*
 * Supplies PPID3 hash values for a user ID and environment ID, calling PulseHasher only when the
 * caller has no current values or the identifiers differ from those last saved in the preferences
 * DataStore. After each successful hash both identifiers are saved, so a later call with the same
 * identifiers and the returned values reuses them. A hashing failure is logged, clears the saved
 * user ID and yields values with both hashes null.
 */
package com.oblera.pulse.tracker.shared.hasher

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.oblera.pulse.tracker.shared.di.PulseSdkScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import me.tatarka.inject.annotations.Inject

@Inject
@PulseSdkScope
public class Ppid3ValuesProviderImpl(
    private val pulseHasher: PulseHasher,
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger
) : Ppid3ValuesProvider {

    /**
     * Null is saved as an empty string, so a null and an empty identifier count as the same in
     * later comparisons.
     */
    private suspend fun saveValuesToPrefs(sdrnUserId: String?, environmentId: String?) {
        dataStore.edit { preferences ->
            preferences[KEY_USER_ID] = sdrnUserId.orEmpty()
            preferences[KEY_ENVIRONMENT_ID] = environmentId.orEmpty()
        }
    }

    private suspend fun shouldUpdatePpid3Values(
        sdrnUserId: String?,
        environmentId: String?
    ): Boolean {
        // A key that was never saved, or was removed after a hashing failure, reads as null;
        // getPpid3Values always passes non-null strings, so the result is then true. Example: a
        // first call with user "u1" compares "u1" against null and hashes.
        val commitedSdrnUserId = dataStore.data.map { preferences -> preferences[KEY_USER_ID] }.first()
        val commitedEnvironmentId = dataStore.data.map { preferences -> preferences[KEY_ENVIRONMENT_ID] }.first()
        return (sdrnUserId != commitedSdrnUserId) || (environmentId != commitedEnvironmentId)
    }

    override suspend fun getPpid3Values(
        clientId: String,
        trackerType: String,
        trackerVersion: String,
        sdrnUserId: String?,
        environmentId: String?,
        currentPpid3Values: Ppid3Values?
    ): Ppid3Values? {
        // Check whether PPID3 values should be refreshed
        if (currentPpid3Values != null && !shouldUpdatePpid3Values(sdrnUserId.orEmpty(), environmentId.orEmpty())) {
            // Only the hashes passed in are reused; without currentPpid3Values the identifiers
            // are hashed again.
            val ppid3Values = Ppid3Values(
                currentPpid3Values?.userIdHash,
                currentPpid3Values?.environmentIdHash,
            )
            // The severity check comes first so the message with the values is only built when it
            // will be logged.
            if (logger.config.minSeverity <= Severity.Debug) {
                logger.processLog(
                    Severity.Debug,
                    TAG,
                    null,
                    "PPID3 values taken from cache $ppid3Values"
                )
            }
            return ppid3Values
        }

        // Hash user ID and environment ID
        val ppid3Values = try {
            pulseHasher.getHashedIds(
                clientId,
                trackerType,
                trackerVersion,
                sdrnUserId,
                environmentId
            )
        } catch (error: Exception) {
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(
                    Severity.Error,
                    TAG,
                    error,
                    "Error while hashing identifiers for PPID3"
                )
            }
            // A hashing failure gives null hashes and forgets the saved identifiers, so a later call
            // with these or the previous identifiers hashes again.
            dataStore.edit { preferences -> preferences.remove(KEY_USER_ID) }
            // A non-null object with null hashes is returned rather than null, and the saved
            // environment ID is left as it was.
            return Ppid3Values(null, null)
        }

        // Store the current identifiers in local storage
        saveValuesToPrefs(sdrnUserId, environmentId)
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(
                Severity.Debug,
                TAG,
                null,
                "PPID3 values updated $ppid3Values"
            )
        }
        return ppid3Values
    }

    companion object {
        private const val TAG = "Ppid3ValuesProvider"
        /**
         * Saved identifiers are read back under these names; renaming one makes the next
         * comparison see null and hash again.
         */
        internal val KEY_USER_ID = stringPreferencesKey("user_id")
        internal val KEY_ENVIRONMENT_ID = stringPreferencesKey("environment_id")
    }
}

/*
 * Fetches the experiments list from remote config as a JSON string under a fixed key, decodes it,
 * and stores the raw string for later fallback. On any non-cancellation failure, the last stored
 * string is decoded instead. An empty string on either path decodes as an empty list.
 */
package com.oblera.publishing.hermes.experiments.model

import com.oblera.publishing.hermes.core.preferences.ExperimentsStorage
import com.oblera.publishing.hermes.remote.RemoteConfigClient
import com.oblera.publishing.logger.Logger
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class RemoteExperimentsRepository @Inject constructor(
    private val remoteConfigClient: RemoteConfigClient,
    private val experimentsStorage: ExperimentsStorage,
    private val json: Json
) {
    // Falls back to the last stored config when fetching, parsing or storing fails.
    suspend fun fetchExperimentsConfig(): List<ExperimentEntity> = try {
        val rawData: String = remoteConfigClient.fetchString(EXPERIMENT_REMOTE_KEY)

        val newExperiments = deserializeExperiments(rawData)
        // Stored only after decoding succeeds, so a malformed remote payload never overwrites the
        // last good copy.
        experimentsStorage.setExperiments(rawData)
        newExperiments
    } catch (exception: CancellationException) {
        // Rethrown so that coroutine cancellation is not swallowed by the fallback below.
        throw exception
    } catch (exception: Exception) {
        Logger.e("[Experiments]", exception) {
            "Unable to parse experiments config from remote."
        }
        // This call is outside the try, so if the stored string also fails to decode, the
        // exception reaches the caller.
        deserializeExperiments(experimentsStorage.getExperiments())
    }

    private fun deserializeExperiments(json: String): List<ExperimentEntity> = this.json.decodeFromString(
        ListSerializer(ExperimentEntity.serializer()),
        json.ifEmpty { "[]" }
    )

    companion object {
        const val EXPERIMENT_REMOTE_KEY = "experiments"
    }
}

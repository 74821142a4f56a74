/*
 * Caches the remote experiment list behind a Mutex, so concurrent first callers share one fetch.
 * isExperimentVariantEnabled and isEnabled check a variant against every fetched experiment.
 * getActiveExperimentsInfo keeps only the experiments that some supported variant matches and maps
 * them to ActiveExperimentInfo.
 */
package com.oblera.publishing.hermes.experiments

import com.oblera.publishing.hermes.experiments.active.ActiveExperimentInfo
import com.oblera.publishing.hermes.experiments.active.ActiveExperimentsInfoProvider
import com.oblera.publishing.hermes.experiments.model.ExperimentEntity
import com.oblera.publishing.hermes.experiments.model.RemoteExperimentsRepository
import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Answers which experiment variants are on for this user. The experiments are fetched once, on
 * the first question; only those that [supportedVariants] name count as active.
 */
class ExperimentManager(
    private val repository: RemoteExperimentsRepository,
    private val supportedVariants: Set<SupportedExperimentVariant>,
) : ActiveExperimentsInfoProvider {
    private val mutex = Mutex()
    /**
     * Null until a fetch succeeds; an empty fetched list is cached like any other.
     */
    private var experiments: List<ExperimentEntity>? = null

    private suspend fun experiments(): List<ExperimentEntity> = mutex.withLock {
        // If the fetch throws, the field stays null and the next call retries; withLock releases
        // the lock either way.
        experiments ?: repository.fetchExperimentsConfig().also { experiments = it }
    }

    suspend fun isExperimentVariantEnabled(variant: SupportedExperimentVariant): Boolean =
        experiments().any { it.matches(variant) }

    suspend fun isEnabled(variant: SupportedExperimentVariant): Boolean = isExperimentVariantEnabled(variant)

    override suspend fun getActiveExperimentsInfo(): List<ActiveExperimentInfo> =
        experiments()
            .filter { experiment -> supportedVariants.any { experiment.matches(it) } }
            .map { ActiveExperimentInfo(it.id, it.name, it.variant, it.type) }

    /**
     * Example: the variant ("x", null) matches an entity with id "x" and any variant, while ("x",
     * "b") matches only id "x" with variant "b".
     */
    private fun ExperimentEntity.matches(variant: SupportedExperimentVariant) =
        id == variant.experimentId && (variant.variantId == null || this.variant == variant.variantId)
}

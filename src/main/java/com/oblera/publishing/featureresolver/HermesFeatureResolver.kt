/*
 * Tracks which features are enabled by merging the feature-state flows of all observers, and
 * decides from that whether an item is kept. In init, the merged states are reduced to enabled
 * names and pushed into a state flow. Callers observe that flow through featureUpdatesFlow, and
 * keep reads it together with the static features. Until every observer's flow has emitted,
 * combine emits nothing, so keep sees only the static features.
 */
package com.oblera.publishing.featureresolver

import com.oblera.publishing.logger.Logger
import com.oblera.publishing.logger.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

public class HermesFeatureResolver(
    // Features hardcoded application-wide, always treated as supported
    private val staticFeatures: List<String> = listOf("feature:webSalesAllowed"),

    // Observers whose feature states decide the enabled features
    featureObservers: Set<FeatureObserver>,

    scope: CoroutineScope,
) : FeatureResolver {

    private val _enabledFeatures = MutableStateFlow<List<String>>(emptyList())

    override val featureUpdatesFlow: Flow<List<String>> = _enabledFeatures
    /**
     * A getter, so each access rebuilds the list from the latest state.
     */
    private val supportedFeatures
        get() = staticFeatures + _enabledFeatures.value

    init {
        Logger.d(TAG, message = "Initializing FeatureResolver")

        // Each observer's flow yields a name/enabled pair, and combine re-emits the whole list
        // whenever any observer changes.
        val flow = combine(*featureObservers.map { it.featureSate }.toTypedArray()) { it.toList() }
            .onEach { Logger.d(tag = TAG, message = "Currently enabled feature checks: $it") }
        flow
            .map { enabledFeatures(it) }
            .onEach { result -> _enabledFeatures.emit(result) }
            .launchIn(scope)
    }

    private fun enabledFeatures(features: List<Pair<String, Boolean>>) =
        features.filter { it.second }.map { it.first }

    // Kept when every required feature is supported and, for a fallback,
    // at least one of the features it stands in for is not supported
    override fun keep(requires: List<String>, fallbackFor: List<String>): Boolean {
        val checkRequires = supportedFeatures.containsAll(requires)
        // With supported [A, B], fallbackFor [C] passes, but fallbackFor [B] fails because
        // everything it stands in for is already supported.
        val checkFallbackFor =
            fallbackFor.isEmpty() || fallbackFor.any { !supportedFeatures.contains(it) }
        logger.v { "Supported: $supportedFeatures; Requires: $requires; FallbackFor: $fallbackFor" }
        logger.v { "Check requires: $checkRequires; Check fallback for: $checkFallbackFor" }
        logger.v { if (checkRequires && checkFallbackFor) "Display" else "Hide" }
        return checkRequires && checkFallbackFor
    }

    public companion object {
        private val TAG: String = HermesFeatureResolver::class.java.simpleName
    }
}

/*
 * Decides whether a component is displayed by checking its required and fallback feature lists
 * against a set of supported features. That set joins the fixed static features, the features
 * whose observers currently report enabled, and the features from optional dynamic providers. The
 * observer part lives in a state flow, fed by a coroutine that starts at construction. When the
 * checked data is a Box, its child boxes are pruned recursively by the same rule before the
 * verdict is returned.
 */
package com.oblera.publishing.featureresolver

import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

public class HermesComponentFeatureResolver(
    private val staticFeatures: List<String> = listOf(
        // Content
        "feature:follow",
        // Components & Fallbacks
        "comp:video:looping",
        "comp:video:tts",
        "comp:vertical-video-carousel-v2",
    ),
    private val dynamicSupportedFeatureProvider: Set<DynamicSupportedFeatureProvider>?,
    featureObservers: Set<FeatureObserver>,
    scope: CoroutineScope,
) : ComponentFeatureResolver {
    /**
     * Starts empty, so until the combined observers emit, only static and dynamic features count
     * as supported.
     */
    private val _enabledFeatures = MutableStateFlow(emptyList<String>())

    init {
        Logger.d(TAG) { "Initializing FeatureResolver" }
        // combine waits for every observer to emit at least once; each emission is the full
        // current list of (feature, enabled) pairs.
        combine(featureObservers.map { it.featureSate }) { it.toList() }
            .onEach { Logger.d(TAG) { "Currently enabled feature checks: $it" } }
            .map { enabledFeatures(it) }
            .onEach(_enabledFeatures::emit)
            .launchIn(scope)
    }

    private val supportedFeatures get() = staticFeatures + _enabledFeatures.value

    /**
     * Keeps only names whose flag is true, e.g. [("a", true), ("b", false)] gives ["a"].
     */
    internal fun enabledFeatures(features: List<Pair<String, Boolean>>) =
        features.filter { (_, enabled) -> enabled }.map { (feature) -> feature }

    override val featureUpdatesFlow: Flow<List<String>> = _enabledFeatures

    override suspend fun keep(
        requires: List<String>,
        fallbackFor: List<String>,
        data: Any?,
    ): Boolean {
        if (data is Box) {
            // Prunes the children in place before this box's own verdict, so they are pruned even
            // if the box itself ends up hidden.
            data.children = resolveBoxComponents(data.children)
        }
        // Dynamic providers are asked on every call, so their answer can differ between checks; a
        // null provider set adds nothing.
        val supported = supportedFeatures + dynamicSupportedFeatureProvider?.map {
            it.provideSupportedFeatures()
        }?.flatten().orEmpty()

        // An empty requires list always passes.
        val checkRequires = supported.containsAll(requires)
        // A fallback is only shown while at least one of the features it replaces is unsupported
        val checkFallbackFor = fallbackFor.isEmpty() || fallbackFor.any { f -> supported.contains(f).not() }

        Logger.v(TAG) { "Supported: $supported; Requires: $requires; FallbackFor: $fallbackFor" }
        Logger.v(TAG) { "Check requires: $checkRequires; Check fallback for: $checkFallbackFor" }
        Logger.v(TAG) { if (checkRequires && checkFallbackFor) "Display" else "Hide" }

        return checkRequires && checkFallbackFor
    }

    private suspend fun resolveBoxComponents(
        boxes: List<Box>,
    ): List<Box> {
        if (boxes.isEmpty()) return boxes
        return mutableListOf<Box>().apply {
            for (box in boxes) {
                // Passing null data stops keep from recursing here; only kept boxes have their
                // children resolved next, so a dropped box's subtree is never visited.
                val keep = keep(
                    requires = box.requires,
                    fallbackFor = box.fallbackFor,
                    data = null,
                )
                if (keep) {
                    box.children = resolveBoxComponents(box.children)
                    add(box)
                }
            }
        }
    }

    companion object {
        private const val TAG = "HermesComponentFeatureResolver"
    }
}

/*
 * Turns a bundle box into a Litho component builder by choosing on its subtype. A "carousel"
 * subtype becomes a carousel component: each of its items goes back through the flexboxer, with
 * the same night-mode flag, metadata and click callback, so nested boxes are built by the same
 * pipeline. Any other subtype is logged and replaced by an empty row. postModifyInput returns a
 * copy of the box with its layout padding cleared, while the carousel receives that padding
 * directly from the layout it is given.
 */
package com.oblera.publishing.flexboxer.litho.boxer

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.spec.CarouselComponent
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.BundleBox
import com.oblera.publishing.iris.model.flexbox.TapAction
import com.oblera.publishing.logger.getLogger

import java.util.Locale

internal class BundleBoxer : Boxer<BundleBox> {
    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: BundleBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> {
        // The root locale keeps the match independent of the device language, so "Carousel" and
        // "CAROUSEL" both select the carousel.
        val subType = input.subtype.lowercase(Locale.ROOT)
        return when (subType) {
            "carousel" -> bundleCarousel(
                flexboxer = flexboxer,
                componentContext = componentContext,
                input = input,
                ignoreUnknown = ignoreUnknown,
                isInNightMode = isNightMode,
                metadata = metadata,
                onClick = onClick,
            )

            else -> {
                getLogger().d { "$subType inputSubTypenot implemented" }
                // Unknown subtypes still return a builder, a 0×0 row, so the caller always gets a
                // component and the box takes up no space.
                Row.create(componentContext)
                    .widthDip(0f)
                    .heightDip(0f)
            }
        }
    }

    /**
     * Only padding is nulled in the copied layout; every other layout field and the input object
     * itself stay unchanged.
     */
    override fun postModifyInput(input: BundleBox): BundleBox =
        input.copy(
            layout = input.layout.copy(padding = null),
        )

    private fun bundleCarousel(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: BundleBox,
        ignoreUnknown: Boolean,
        isInNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> =
        with(input.layout) {
            // Items are mapped in their original order, and the variable resolver is shared from
            // the flexboxer rather than created here.
            CarouselComponent.create(componentContext)
                .paddingDistances(padding)
                .variableValueResolver(flexboxer.variableValueResolver)
                .components(input.items.map { box ->
                    flexboxer.internalProcessBuilder(
                        input = box,
                        ignoreUnknown = ignoreUnknown,
                        isNightMode = isInNightMode,
                        metadata = metadata,
                        onClick = onClick,
                    )
                })
        }
}
